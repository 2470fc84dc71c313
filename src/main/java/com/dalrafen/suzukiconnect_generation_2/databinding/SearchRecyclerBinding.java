/*
 * Binds a three-slot layout with a root ConstraintLayout, a SearchView and a RecyclerView, handing
 * the two widgets to the superclass. mDirtyFlags is guarded by a lock on this: invalidateAll sets
 * it and requests a rebind, executeBindings clears it and hasPendingBindings reads it. setVariable
 * accepts only id 3, cast to EditLocationViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.EditLocationViewModel;

public final class SearchRecyclerBinding extends SearchBinding3  {

    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot 0 is the root ConstraintLayout and slots 1 and 2 are the search widgets, which is
        // why mapBindings is given 3.
        viewsWithIds.put(R.id.search_view, 1);
        viewsWithIds.put(R.id.search_recyclerview, 2);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public SearchRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private SearchRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the RecyclerView first and the SearchView second, the reverse of
        // their slot order.
        super(bindingComponent, root, (RecyclerView) bindings[2], (SearchView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void bindData() {}

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Starts at -1, so it reports pending until executeBindings clears the flag.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks pending work, since the flag is only compared with zero.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        boolean rebindRequired;
        // setVariable(3, vm) casts vm, so anything other than an EditLocationViewModel or null
        // throws ClassCastException, and returns true; every other id returns false with no cast.
        if (3 == variableId) {
            EditLocationViewModel editLocationViewModel = (EditLocationViewModel) viewModel;
            rebindRequired = true;
        } else {
            rebindRequired = false;
        }
        return rebindRequired;
    }
}
