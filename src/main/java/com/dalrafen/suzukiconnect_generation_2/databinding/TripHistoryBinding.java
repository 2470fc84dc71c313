/*
 * Binds the trip-history list layout. mapBindings fills seven slots from the id map, and the
 * constructor passes all seven to the superclass, including the root layout in slot 0 as a
 * ConstraintLayout field. Slots 0 and 1 have no id entry, so they are reached by tag and have
 * their tags cleared after mapping. Invalidation sets a dirty flag under the instance lock and
 * schedules a rebind; execution clears the flag and writes nothing to the views.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel;

public final class TripHistoryBinding extends RecyclerListBinding  {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTripsInclude, 2);
        sViewsWithIds.put(R.id.trips_recyclerview, 3);
        sViewsWithIds.put(R.id.layoutMergeBottomBar, 4);
        sViewsWithIds.put(R.id.btn_merge, 5);
        sViewsWithIds.put(R.id.text_cancel, 6);
    }

    public TripHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Builds the Object[7] from root in one expression because this(...) must come first; no
        // include table is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TripHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, layoutTripsInclude, arrives as a plain View because no IncludedLayouts is
        // passed, so no nested binding is created for it.
        super(bindingComponent, root, (Button) bindings[5],
                (RelativeLayout) bindings[4], (ConstraintLayout) bindings[1],
                (View) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[6],
                (RecyclerView) bindings[3]);
        // Clears the tags that mapBindings used to find the views without an id entry.
        this.listContainer.setTag(null);
        this.headerContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 from the field initializer, which runs before this
            // constructor body; any nonzero value marks pending.
            mDirtyFlags = 0x2L;
        }

        // Schedules executeBindings instead of running it now.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable id 3 takes the screen's view model; the cast rejects any other type
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            TripsHistoryViewModel viewModel = (TripsHistoryViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        // Resetting to 0 is the whole bind step, after which hasPendingBindings reports false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void setViewModel() {
    }

}
