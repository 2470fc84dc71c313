/*
 * Binds a coordinator layout that contains three included layouts, and passes each binding
 * lifecycle call on to them. mapBindings fills a four-slot array: slot 0 is the CoordinatorLayout
 * and slots 1 to 3 hold the included bindings described by sIncludes. The constructor registers
 * each included binding as contained. After that, invalidateAll, executeBindings and
 * hasPendingBindings each act on this binding's own flag first and then on the three children in
 * the same fixed order.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.viewgeofence.ViewGeofenceViewModel;

public final class GeofenceMapLayoutBinding extends CoordinatorBinding2 {

    /**
     * Built once in the static block; tells mapBindings which slots are separate included layouts
     * rather than plain views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags = -1L;

    public GeofenceMapLayoutBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // 4 is the array length: the root at slot 0 plus the includes at 1, 2 and 3; no id map is
        // passed because no other views are captured.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, sIncludes, null));
    }

    private GeofenceMapLayoutBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(
                dataBindingComponent,
                root,
                (AppBarBinding) bindings[1],
                (CoordinatorLayout) bindings[0],
                (EventsBinding) bindings[2],
                (SwitcherScreenBinding) bindings[3]
        );
        // Registering a child as contained routes its rebind requests through this parent binding;
        // the null check skips registration when that slot was not filled.
        if (this.includeGpsView != null) {
            setContainedBinding(this.includeGpsView);
        }
        this.coordinatorRoot.setTag(null);
        if (this.search != null) {
            setContainedBinding(this.search);
        }
        if (this.bottomBar != null) {
            setContainedBinding(this.bottomBar);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares that the view in slot 0 holds three includes: slot 1 gets recenter_gps_btn_lyt,
        // slot 2 gets search_vehicle_location_top_view and slot 3 gets
        // include_bottom_view_geofence, and these must agree with the casts in the constructor.
        sIncludes.setIncludes(0, new int[]{1, 2, 3}, new int[]{R.layout.recenter_gps_btn_lyt, R.layout.search_vehicle_location_top_view, R.layout.include_bottom_view_geofence}, new String[]{"recenter_gps_btn_lyt", "search_vehicle_location_top_view", "include_bottom_view_geofence"});
    }

    @Override
    public void refreshState() {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Each included binding applies its own pending changes after the parent's flag is
        // cleared, in the same order they are invalidated.
        this.includeGpsView.executePendingBindings();
        this.search.executePendingBindings();
        this.bottomBar.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is zero; the first child with pending work
        // ends the scan.
        if (this.includeGpsView.hasPendingBindings()) {
            return true;
        }
        if (this.search.hasPendingBindings()) {
            return true;
        }
        if (this.bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.includeGpsView.invalidateAll();
        this.search.invalidateAll();
        this.bottomBar.invalidateAll();
        // Requested after all three children are invalidated, so the scheduled pass sees every
        // flag set.
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 3, and the value must be a ViewGeofenceViewModel or null or the
        // cast throws ClassCastException; every other id returns false.
        if (3 == localFieldId) {
            variableSet = true;
            ViewGeofenceViewModel var = (ViewGeofenceViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
