/*
 * Builds the binding for a location-sharing screen whose CoordinatorLayout root includes two
 * layouts, each with its own binding, and forwards the binding lifecycle to them. sIncludes tells
 * mapBindings to put the two included bindings in slots 1 and 2 of a three-slot array. The
 * constructor hands them to the superclass, reads them back as recenterGps and content, and
 * registers both as contained bindings. After that, invalidateAll, executeBindings and
 * hasPendingBindings each act on this binding's flag word and then on both children, so a pending
 * child keeps the whole screen pending.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation.LocationSharingViewModel;

public final class ShareLocationFragmentBindingImpl extends FragmentLocationSharingBinding {
    /**
     * Three slots: the root and two included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public long mDirtyFlags;

    static {
        // Under the view in slot 0, recenter_gps_btn_lyt fills slot 1 and
        // share_location_header_view fills slot 2; the index, layout and name arrays must line up
        // position by position.
        sIncludes.setIncludes(0, new int[]{1, 2}, new int[]{R.layout.recenter_gps_btn_lyt, R.layout.share_location_header_view}, new String[]{"recenter_gps_btn_lyt", "share_location_header_view"});
    }

    public ShareLocationFragmentBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // No ID table is passed, so only the root and the two includes are mapped.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, sIncludes, null));
    }

    private ShareLocationFragmentBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (CoordinatorLayout) bindings[0], (AppBarBinding) bindings[1], (TripEditFormBinding) bindings[2]);
        // -1 sets every bit until invalidateAll stores 8.
        this.mDirtyFlags = -1;
        this.coordinatorLayout.setTag(null);
        // Link the included layouts' bindings to this one.
        ViewDataBinding binding = this.recenterGps;
        if (binding != null) {
            setContainedBinding(binding);
        }
        ViewDataBinding binding1 = this.content;
        if (binding1 != null) {
            setContainedBinding(binding1);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void refreshViews() {}

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Children run after this binding's flags are cleared, so their views update in the same
        // pass.
        this.recenterGps.executePendingBindings();
        this.content.executePendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This binding uses bit 8 where the schedule bindings use 2.
            this.mDirtyFlags = 8;
        }
        // Invalidating the children as well makes a full refresh reach the included views.
        this.recenterGps.invalidateAll();
        this.content.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock; each child is then queried through its own
            // hasPendingBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.recenterGps.hasPendingBindings()) {
            return true;
        }
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 3 is accepted; the cast throws for a non-null value of another type.
        if (3 != variableId) {
            return false;
        }
        LocationSharingViewModel viewModel = (LocationSharingViewModel) variable;
        return true;
    }
}
