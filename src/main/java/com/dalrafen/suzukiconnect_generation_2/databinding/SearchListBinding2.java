/*
 * Concrete binding for a search screen with a SearchView and a RecyclerView under a
 * ConstraintLayout root. It passes all three to SearchListBinding and keeps only a dirty-flag
 * word, with no data to bind.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class SearchListBinding2 extends SearchListBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.search_view, 1);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.search_recyclerview, 2);
    }

    public SearchListBinding2(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root at 0, search_view at 1 and search_recyclerview at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private SearchListBinding2(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 0 is the root, slot 2 the list and slot 1 the search field, in the order the base
        // constructor takes them.
        super(bindingComponent, view, (ConstraintLayout) views[0], (RecyclerView) views[2], (SearchView) views[1]);
        this.mDirtyFlags = -1;
        // Clears the tag on the base class's layoutRoot once mapping is done.
        this.layoutRoot.setTag((Object) null);
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        // Every id is reported as handled and the value is ignored.
        return true;
    }
}
