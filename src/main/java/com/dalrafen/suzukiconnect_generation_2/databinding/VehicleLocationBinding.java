/*
 * Concrete binding for a vehicle-location screen whose CoordinatorLayout root includes a search
 * top view and a selected-place detail view as nested bindings. It holds no id-tagged views of its
 * own. It registers both nested bindings and forwards execution, pending checks and invalidation
 * to them after handling its own dirty flag. setVariable accepts only id 3.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.addstop.AddStopViewModel;

public final class VehicleLocationBinding extends PairBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        // Both includes are children of slot 0: slot 1 gets search_vehicle_location_top_view and
        // slot 2 gets selected_poi_detailed_view.
        includedLayouts.setIncludes(0, new int[]{1, 2}, new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.search_vehicle_location_top_view, com.dalrafen.suzukiconnect_generation_2.R.layout.selected_poi_detailed_view}, new String[]{"search_vehicle_location_top_view", "selected_poi_detailed_view"});
    }

    public VehicleLocationBinding(DataBindingComponent bindingComponent, View view) {
        // No id table is passed, so the three slots hold just the root and the two included
        // bindings.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, null));
    }

    private VehicleLocationBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 1 is passed as the EventsBinding and slot 2 as the DualCardBinding; the code below
        // reads them as headerBinding and footerBinding.
        super(bindingComponent, view, (EventsBinding) views[1], (DualCardBinding) views[2]);
        this.mDirtyFlags = -1;
        ((CoordinatorLayout) views[0]).setTag((Object) null);
        ViewDataBinding header = this.headerBinding;
        if (header != null) {
            setContainedBinding(header);
        }
        ViewDataBinding footer = this.footerBinding;
        if (footer != null) {
            setContainedBinding(footer);
        }
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Left empty, so calling runBindings has no effect on this binding.
     */
    @Override
    public final void runBindings() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.headerBinding.executePendingBindings();
        this.footerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 8 marks this binding dirty before both nested bindings are invalidated and
            // requestRebind is called.
            this.mDirtyFlags = 8;
        }
        this.headerBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        boolean handled;
        // Only id 3 is accepted; its value is cast to AddStopViewModel and then dropped. Any other
        // id returns false.
        if (3 == i) {
            AddStopViewModel addStopViewModel = (AddStopViewModel) baseViewModel;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
