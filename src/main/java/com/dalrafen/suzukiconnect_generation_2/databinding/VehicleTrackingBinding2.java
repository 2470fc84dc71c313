/*
 * Binds a CoordinatorLayout root that contains three included layouts, each with its own binding,
 * and keeps the children in step with this one. The static IncludedLayouts table tells mapBindings
 * which included layout goes to which slot, so slots 1 to 3 come back as binding objects rather
 * than views. The constructor links each child to this binding, registers itself on the root and
 * calls invalidateAll, which invalidates the children too. executeBindings and hasPendingBindings
 * likewise cover this binding first and then the three children.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking.VehicleTrackingViewModel;

public final class VehicleTrackingBinding2 extends com.dalrafen.suzukiconnect_generation_2.databinding.CoordinatorBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public long mDirtyFlags = -1L;
    static {
        // Four slots: the root at 0 and one per included layout at 1 to 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        String[] includes0 = new String[]{"recenter_gps_btn_lyt", "search_vehicle_location_top_view", "vehicle_tracking_slide_view"};
        int[] includeIds0 = new int[]{1, 2, 3};
        int[] layoutIds0 = new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.recenter_gps_btn_lyt,com.dalrafen.suzukiconnect_generation_2.R.layout.search_vehicle_location_top_view,com.dalrafen.suzukiconnect_generation_2.R.layout.vehicle_tracking_slide_view};
        // Registers the includes under slot 0, the root: the layout name at index i goes to slot
        // includeIds0[i] using layoutIds0[i]. For example, recenter_gps_btn_lyt goes to slot 1,
        // which the constructor casts to AppBarBinding.
        includedLayouts.setIncludes(0, includeIds0, layoutIds0, includes0);
    }
    
    public VehicleTrackingBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Passes null for the id table because no view is looked up by id here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, null));
    }
    private VehicleTrackingBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.dalrafen.suzukiconnect_generation_2.databinding.AppBarBinding) bindings[1]
            , (com.dalrafen.suzukiconnect_generation_2.databinding.EventsBinding) bindings[2]
            , (com.dalrafen.suzukiconnect_generation_2.databinding.ProfileBinding2) bindings[3]
            );
        this.coordinatorRoot.setTag(null);
        // the included bindings point back to this containing binding
        ViewDataBinding contentBinding = this.includedContent;
        if (contentBinding != null) {
            // Makes this binding the container of the child, so the child's rebind requests go
            // through this binding.
            setContainedBinding(contentBinding);
        }
        ViewDataBinding footerBinding = this.includedFooter;
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        ViewDataBinding headerBinding = this.includedHeader;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        // register this binding on its root view
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Runs after the children are linked, so the rebinds their invalidateAll calls request
        // pass through this binding.
        invalidateAll();
    }

    @Override
    public final void refreshViews() {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Clears its own flags first, then has each child run its pending bindings in turn.
        includedContent.executePendingBindings();
        includedFooter.executePendingBindings();
        includedHeader.executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks its own flag first, then the children in order, returning on the first pending
        // one.
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Marks each child dirty too, so a full rebind of this binding also refreshes all three.
        this.includedContent.invalidateAll();
        this.includedFooter.invalidateAll();
        this.includedHeader.invalidateAll();
        super.requestRebind();
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // the cast rejects a variable of the wrong type
            VehicleTrackingViewModel vm = (VehicleTrackingViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
