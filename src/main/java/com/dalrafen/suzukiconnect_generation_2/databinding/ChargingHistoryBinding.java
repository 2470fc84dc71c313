/*
 * Concrete binding for a recycler screen that has one included layout. A static table maps 37 view
 * ids and the included filter layout to slots of a 40-entry array. mapBindings fills that array
 * from the inflated root, and the private constructor hands it to RecyclerScreenBinding. The
 * constructor then links the included binding, clears view tags, attaches itself to the root and
 * marks itself dirty. mDirtyFlags is read and written under the instance lock, and invalidateAll,
 * hasPendingBindings and executeBindings each also call into profileForm, so the included view is
 * rebound with this one.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ChargingHistoryViewModel;

public final class ChargingHistoryBinding extends RecyclerScreenBinding  {

    /**
     * Describes the one include: the root view (slot 0) contains charging_history_filter_view,
     * whose own binding object lands in slot 3 of the 40-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The entries skip slot 0 (the root),
     * slot 1 (no id entry) and slot 3 (the include), which is why the first entry is slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * A bit set of pending work. It starts at -1, with all bits set, becomes 4 through the
     * constructor's invalidateAll call, and is cleared to 0 by executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        String[] includedLayouts = new String[]{"charging_history_filter_view"};
        // Sized 40 to match the slot count passed to mapBindings; the highest slot used is 39,
        // filter_blur_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, new int[]{3}, new int[]{R.layout.charging_history_filter_view}, includedLayouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHistory, 2);
        sViewsWithIds.put(R.id.header_list_parent, 4);
        sViewsWithIds.put(R.id.resultsForDate, 5);
        sViewsWithIds.put(R.id.header_view_parent, 6);
        sViewsWithIds.put(R.id.charging_analysis, 7);
        sViewsWithIds.put(R.id.charging_info, 8);
        sViewsWithIds.put(R.id.last_charge_heading, 9);
        sViewsWithIds.put(R.id.last_charge_value, 10);
        sViewsWithIds.put(R.id.ele_consumption_heading, 11);
        sViewsWithIds.put(R.id.dividerOne, 12);
        sViewsWithIds.put(R.id.vehicle_driven_heading, 13);
        sViewsWithIds.put(R.id.ele_consumption_value, 14);
        sViewsWithIds.put(R.id.ele_consumption_value_unit, 15);
        sViewsWithIds.put(R.id.vehicle_driven_value_in_km, 16);
        sViewsWithIds.put(R.id.vehicle_driven_value_km_unit, 17);
        sViewsWithIds.put(R.id.vehicle_driven_value_start, 18);
        sViewsWithIds.put(R.id.vehicle_driven_value_in_hrs, 19);
        sViewsWithIds.put(R.id.vehicle_driven_value_in_hrs_unit, 20);
        sViewsWithIds.put(R.id.vehicle_driven_value_in_mins, 21);
        sViewsWithIds.put(R.id.vehicle_driven_value_in_mins_unit, 22);
        sViewsWithIds.put(R.id.vehicle_driven_value_end, 23);
        sViewsWithIds.put(R.id.bottomLayout, 24);
        sViewsWithIds.put(R.id.last_charge, 25);
        sViewsWithIds.put(R.id.avg_consumption_heading, 26);
        sViewsWithIds.put(R.id.dividerTwo, 27);
        sViewsWithIds.put(R.id.avg_vehicle_driven_heading, 28);
        sViewsWithIds.put(R.id.avg_consumption_value, 29);
        sViewsWithIds.put(R.id.avg_consumption_value_unit, 30);
        sViewsWithIds.put(R.id.avg_charge_value, 31);
        sViewsWithIds.put(R.id.avg_charge_value_unit, 32);
        sViewsWithIds.put(R.id.viewDropDown, 33);
        sViewsWithIds.put(R.id.dividerThree, 34);
        sViewsWithIds.put(R.id.chargingHistoryList, 35);
        sViewsWithIds.put(R.id.no_charging_lt, 36);
        sViewsWithIds.put(R.id.no_charging_img, 37);
        sViewsWithIds.put(R.id.tvNoHistoryFound, 38);
        sViewsWithIds.put(R.id.filter_blur_layout, 39);
    }

    /**
     * mapBindings walks root and returns a 40-element array with each view at its sViewsWithIds
     * slot and the included binding at slot 3; the private constructor then unpacks it.
     */
    public ChargingHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private ChargingHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot, or a ClassCastException is thrown
        // here. For example, slot 35 (chargingHistoryList) is cast to RecyclerView, and slot 3,
        // the included layout's binding, is cast to ProfileFormBinding.
        super(bindingComponent, root, (TextView) bindings[31], (TextView) bindings[29], (TextView) bindings[30],
                (ConstraintLayout) bindings[24], (TextView) bindings[7], (RecyclerView) bindings[35],
                (ConstraintLayout) bindings[0], (ImageView) bindings[8], (View) bindings[12], (View) bindings[34],
                (View) bindings[27], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[15],
                (RelativeLayout) bindings[39], (ProfileFormBinding) bindings[3],
                (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[6], (TextView) bindings[9],
                (TextView) bindings[10], (View) bindings[2], (ConstraintLayout) bindings[1],
                (ImageView) bindings[37], (ConstraintLayout) bindings[36], (TextView) bindings[5],
                (TextView) bindings[38], (TextView) bindings[13], (TextView) bindings[23], (TextView) bindings[19],
                (TextView) bindings[20], (TextView) bindings[16], (TextView) bindings[21], (TextView) bindings[22],
                (TextView) bindings[17], (TextView) bindings[18], (ImageView) bindings[33]);

        // Clears the tag that mapBindings read to find this view.
        this.cardLayout.setTag((Object)null);
        // register this binding as the container of the included filter view
        ViewDataBinding includedBinding = profileForm;
        // Only a non-null include is linked as a contained binding, which makes this binding its
        // container.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        this.listLayout.setTag((Object)null);
        // Stores this instance under R.id.dataBinding, so DataBindingUtil.getBinding(root) returns
        // it.
        root.setTag(R.id.dataBinding, this);
        // Runs last, so every field and the include link are in place before the first rebind is
        // requested.
        this.invalidateAll();

    }

    @Override
    public final void refreshViews() {

    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Called outside the lock: the included binding runs its own pending work after this
        // binding's flags are cleared.
        profileForm.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true when this binding's flags are non-zero or when the included binding reports
        // pending work, and returns false only when both are clean.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (profileForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets bit 4 rather than all bits; any non-zero value is enough to make
            // hasPendingBindings return true.
            this.mDirtyFlags = 4L;
        }

        // Invalidates the include before requestRebind, so the rebind that follows also covers it.
        profileForm.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Only variable id 3 belongs to this layout; any other id returns false, which tells the
        // caller the id was not accepted. A non-null value that is not a ChargingHistoryViewModel
        // makes the cast throw ClassCastException.
        if (3 == variableId) {
            ChargingHistoryViewModel viewModel = (ChargingHistoryViewModel)variable;
            return true;
        } else {
            return false;
        }
    }
}
