/*
 * Connects a trip location-sharing list layout to ListBinding with no data expressions. The ID
 * table gives slots 2 to 7, and mapBindings fills an eight-slot array that also holds slots 0 and
 * 1. The private constructor casts seven slots in ListBinding's parameter order. The dirty flags
 * go from -1 during construction to 2 in invalidateAll and to 0 in executeBindings, each later
 * change made under the binding's lock, and hasPendingBindings reports any non-zero value.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsharelocation.TripShareLocationViewModel;

public final class TripShareLocationBindingImpl extends ListBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layoutIncludeAlertDetails, 2);
        sViewsWithIds.put(R.id.layoutTripShareLocation, 3);
        sViewsWithIds.put(R.id.currently_sharing_tv, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.shared_location_rv, 6);
        sViewsWithIds.put(R.id.no_view_tv, 7);
    }

    public TripShareLocationBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Eight slots because no_view_tv holds the highest index, 7.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 8, null, sViewsWithIds));
    }

    private TripShareLocationBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Order matches ListBinding's constructor: currently_sharing_tv (4) as a TextView,
        // layoutIncludeAlertDetails (2) as a plain View, slot 1 as a ConstraintLayout and
        // shared_location_rv (6) as a RecyclerView.
        super(dataBindingComponent, root, (TextView) bindings[4], (View) bindings[2], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3], (TextView) bindings[7], (RecyclerView) bindings[6], (View) bindings[5]);
        // Every bit set until invalidateAll replaces it with 2.
        this.mDirtyFlags = -1;
        this.noDataContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root carries this binding under R.id.dataBinding so DataBindingUtil.getBinding can
        // find it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void refreshViews() {}

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Only resets the flags, since no expressions are evaluated.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 3 is recognised; a non-null value that is not a TripShareLocationViewModel
        // throws at the cast.
        if (3 != variableId) {
            return false;
        }
        TripShareLocationViewModel viewModel = (TripShareLocationViewModel) variable;
        return true;
    }
}
