/*
 * Binds the vehicle dashboard, whose layout embeds six included layouts, and makes this binding's
 * update cycle drive theirs. mapBindings fills a 13-slot array: slots 0 to 2 are the root
 * constraint layout, a coordinator layout and a relative layout, slots 3 to 8 receive the six
 * include bindings as INCLUDES directs, and VIEW_IDS places slots 9 to 12. The constructor links
 * each include to this binding. invalidateAll, executeBindings and hasPendingBindings then cover
 * this binding plus all six includes, each visiting them in the same order.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class VehicleDashboardBinding extends ScrollableContentBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        // The coordinator layout in slot 1 holds three includes whose bindings fill slots 3, 4 and
        // 8; the relative layout in slot 2 holds the other three, filling slots 5, 6 and 7.
        INCLUDES.setIncludes(1, new int[]{3, 4, 8},
                new int[]{R.layout.layout_valet_view, R.layout.dashboard_vehicle_image_view, R.layout.trunk_slide_view},
                new String[]{"layout_valet_view", "dashboard_vehicle_image_view", "trunk_slide_view"});
        INCLUDES.setIncludes(2, new int[]{5, 6, 7},
                new int[]{R.layout.remote_view_gen_two_point_three_layout, R.layout.remote_view_gen_two_layout, R.layout.remote_view_gen_three_layout},
                new String[]{"remote_view_gen_two_point_three_layout", "remote_view_gen_two_layout", "remote_view_gen_three_layout"});
    }

    public static final SparseIntArray VIEW_IDS;

    static {
        // Only slots 9 to 12 map from ids; slots 0 to 8 are the tagged layouts and the includes.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bottom_slider, 9);
        VIEW_IDS.put(R.id.notch_view, 10);
        VIEW_IDS.put(R.id.notch_image, 11);
        VIEW_IDS.put(R.id.notch_scrollview, 12);
    }
    /**
     * Starts with every bit set so the first check reports pending work before invalidateAll assigns the real
     * flags.
     */
    public long dirtyFlags = -1L;

    public VehicleDashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 13 slots: three layouts, six include bindings and four id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, INCLUDES, VIEW_IDS));
    }

    private VehicleDashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // Each include binding reaches the superclass under its own type: slot 3 as
        // CarInfoLayoutBinding, 4 as HomeBaseBinding, 5 as InfoPanelBinding, 6 as
        // VehicleStatusBinding, 7 as TripDetailsBinding and 8 as ListItemBinding.
        super(bindingComponent, view, (NestedScrollView) views[9],
                (CarInfoLayoutBinding) views[3], (ImageView) views[11],
                (HorizontalScrollView) views[12], (ConstraintLayout) views[10],
                (TripDetailsBinding) views[7], (VehicleStatusBinding) views[6],
                (InfoPanelBinding) views[5], (ListItemBinding) views[8],
                (HomeBaseBinding) views[4]);
        // Each included binding keeps a reference to this containing binding
        ViewDataBinding valetBinding = headerInclude;
        if (valetBinding != null) {
            setContainedBinding(valetBinding);
        }

        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        // Slots 0 to 2 have no id entry, so mapBindings found them by tag; those tags are cleared
        // here.
        constraintLayout.setTag(null);

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) views[1];
        coordinatorLayout.setTag(null);

        RelativeLayout relativeLayout = (RelativeLayout) views[2];
        relativeLayout.setTag(null);


        ViewDataBinding genThreeBinding = firstInclude;
        if (genThreeBinding != null) {
            setContainedBinding(genThreeBinding);
        }
        ViewDataBinding genTwoBinding = secondInclude;
        if (genTwoBinding != null) {
            setContainedBinding(genTwoBinding);
        }
        ViewDataBinding genTwoPointThreeBinding = thirdInclude;
        if (genTwoPointThreeBinding != null) {
            setContainedBinding(genTwoPointThreeBinding);
        }
        ViewDataBinding trunkBinding = fourthInclude;
        if (trunkBinding != null) {
            setContainedBinding(trunkBinding);
        }
        ViewDataBinding vehicleImageBinding = fifthInclude;
        if (vehicleImageBinding != null) {
            setContainedBinding(vehicleImageBinding);
        }
        view.setTag(R.id.dataBinding, this);
        // Called only after every include is linked, so the includes it invalidates already know
        // their container.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // This binding's flags are cleared before the six includes flush, so the whole tree binds
        // in one pass.
        headerInclude.executePendingBindings();
        fifthInclude.executePendingBindings();
        thirdInclude.executePendingBindings();
        secondInclude.executePendingBindings();
        firstInclude.executePendingBindings();
        fourthInclude.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first include with pending work; if none has any, the result is false.
        if (headerInclude.hasPendingBindings())
            return true;
        if (fifthInclude.hasPendingBindings())
            return true;
        if (thirdInclude.hasPendingBindings())
            return true;
        if (secondInclude.hasPendingBindings())
            return true;
        if (firstInclude.hasPendingBindings())
            return true;
        if (fourthInclude.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without keeping the value; for example, setVariable(5, null)
        // returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets this binding's flag, marks each include dirty, then requests a rebind with requestRebind.
            dirtyFlags = 64L;
        }
        headerInclude.invalidateAll();
        fifthInclude.invalidateAll();
        thirdInclude.invalidateAll();
        secondInclude.invalidateAll();
        firstInclude.invalidateAll();
        fourthInclude.invalidateAll();
        requestRebind();
    }
}
