/*
 * Binds a sliding location-sharing panel that embeds a shimmer layout as a nested binding. The
 * constructor maps 35 slots, passes four of them to SlidingLayoutsBaseBinding, links the nested
 * binding as a child, tags the root and invalidates. Dirty state is one flag word under the
 * instance lock, and each operation also reaches the child: invalidateAll invalidates it,
 * executeBindings runs its pending work and hasPendingBindings counts it as pending.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class LocationShareBinding extends SlidingLayoutsBaseBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The include table is sized to the same 35 slots as mapBindings; setIncludes records that
        // the layout at slot 1 holds one include of geofence_shimmer_layout whose binding goes
        // into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(1, new int[]{2}, new int[]{R.layout.geofence_shimmer_layout}, new String[]{"geofence_shimmer_layout"});
        // Ids map to slots 3 through 34, so slots 0 to 2 come from tags and the include table;
        // separator_view, for instance, lands in slot 30 and reaches the base as a plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slide_cl, 3);
        sViewsWithIds.put(R.id.notch_view, 4);
        sViewsWithIds.put(R.id.notch_view_iv, 5);
        sViewsWithIds.put(R.id.share_cl, 6);
        sViewsWithIds.put(R.id.share_car_location_tv, 7);
        sViewsWithIds.put(R.id.close_location_sharing_view, 8);
        sViewsWithIds.put(R.id.btn_cl, 9);
        sViewsWithIds.put(R.id.location_btn, 10);
        sViewsWithIds.put(R.id.time_btn, 11);
        sViewsWithIds.put(R.id.trip_btn, 12);
        sViewsWithIds.put(R.id.details_cl, 13);
        sViewsWithIds.put(R.id.location_cl, 14);
        sViewsWithIds.put(R.id.time_cl, 15);
        sViewsWithIds.put(R.id.share_location_by_time_tv, 16);
        sViewsWithIds.put(R.id.hours_et, 17);
        sViewsWithIds.put(R.id.current_trip_cl, 18);
        sViewsWithIds.put(R.id.both_trip_cl, 19);
        sViewsWithIds.put(R.id.point_rg, 20);
        sViewsWithIds.put(R.id.sp_rb, 21);
        sViewsWithIds.put(R.id.cp_rb, 22);
        sViewsWithIds.put(R.id.share_btn, 23);
        sViewsWithIds.put(R.id.shared_location_list_cl, 24);
        sViewsWithIds.put(R.id.currently_sharing_tv, 25);
        sViewsWithIds.put(R.id.shared_location_rv, 26);
        sViewsWithIds.put(R.id.shared_location_single_card_cl, 27);
        sViewsWithIds.put(R.id.currently_sharing_single_card_tv, 28);
        sViewsWithIds.put(R.id.single_card_main, 29);
        sViewsWithIds.put(R.id.separator_view, 30);
        sViewsWithIds.put(R.id.time_tv, 31);
        sViewsWithIds.put(R.id.based_tv, 32);
        sViewsWithIds.put(R.id.share_iv, 33);
        sViewsWithIds.put(R.id.delete_btn, 34);
    }

    /**
     * Every bit is set until the constructor's invalidateAll stores 2.
     */
    public long mDirtyFlags = -1L;

    public LocationShareBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private LocationShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the include's binding object rather than a view, hence the cast to
        // ShimmerImageBinding.
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.dalrafen.suzukiconnect_generation_2.databinding.ShimmerImageBinding) bindings[2]
                , (android.view.View) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                );
        this.containerLayout.setTag(null);
        // Links the included shimmer layout back to this binding
        ViewDataBinding binding = this.includedBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.contentLayout.setTag(null);
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Runs after super has assigned includedBinding, which invalidateAll dereferences.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        return true;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Own flags are cleared first; the child then executes its pending bindings at once,
            // in the same pass.
            mDirtyFlags = 0;
        }
        includedBinding.executePendingBindings();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child alone keeps this binding pending, so a caller waiting on
        // hasPendingBindings also waits for the shimmer layout.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // Invalidates the child before scheduling, so the next pass rebinds both. Calling requestRebind first
        // could leave the child stale for a frame.
        includedBinding.invalidateAll();
        requestRebind();
    }
}
