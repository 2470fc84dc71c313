/*
 * Concrete binding for a trip-history screen whose root ConstraintLayout includes two nested
 * layouts, a search view and a filter view, plus three id-tagged text views. The nested bindings
 * are registered as contained bindings. executeBindings, hasPendingBindings and invalidateAll each
 * act on this binding's own dirty flag first, then forward to the search binding and then to the
 * filter binding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripHistoryBinding2 extends ItemLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        // The includes sit inside slot 0, the root: slot 1 gets trip_history_searchview and slot 2
        // gets filter_view_merge_trip. mapBindings stores their bindings, not raw views, in those
        // slots.
        includedLayouts.setIncludes(0, new int[]{1, 2}, new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.trip_history_searchview, com.dalrafen.suzukiconnect_generation_2.R.layout.filter_view_merge_trip}, new String[]{"trip_history_searchview", "filter_view_merge_trip"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.filter_date_range_text, 3);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.filter_km_range_txt, 4);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.no_trips_view, 5);
    }

    public TripHistoryBinding2(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root at 0, the two includes at 1 and 2, and the id-tagged views at 3 to
        // 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private TripHistoryBinding2(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 2 (filter) and slot 1 (search) are passed as binding objects, and the code below
        // reads them back through tertiaryView and secondaryView.
        super(bindingComponent, view, (SingleLayoutBinding2) views[2], (ConstraintLayout) views[0], (SearchIncludeBinding) views[1]);
        // Views the base binding does not keep are still cast to check the layout.
        TextView dateRangeText = (TextView) views[3];
        TextView kmRangeText = (TextView) views[4];
        TextView noTripsView = (TextView) views[5];
        this.mDirtyFlags = -1;
        ViewDataBinding filterBinding = (SingleLayoutBinding2) this.tertiaryView;
        if (filterBinding != null) {
            setContainedBinding(filterBinding);
        }
        this.rootLayout.setTag((Object) null);
        ViewDataBinding searchBinding = (SearchIncludeBinding) this.secondaryView;
        if (searchBinding != null) {
            setContainedBinding(searchBinding);
        }
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The own flag is cleared first; then the search binding and after it the filter binding
        // run their pending bindings.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ((SearchIncludeBinding) this.secondaryView).executePendingBindings();
        ((SingleLayoutBinding2) this.tertiaryView).executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock; a nested binding with pending work also
        // makes this return true.
        if (((SearchIncludeBinding) this.secondaryView).hasPendingBindings()) {
            return true;
        }
        if (((SingleLayoutBinding2) this.tertiaryView).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 4 marks this binding dirty; both nested bindings are invalidated before
            // requestRebind is called.
            this.mDirtyFlags = 4;
        }
        ((SearchIncludeBinding) this.secondaryView).invalidateAll();
        ((SingleLayoutBinding2) this.tertiaryView).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        return true;
    }
}
