/*
 * Binds a two-view list layout, a root constraint layout and a RecyclerView, with no data-driven
 * values. The constructor maps both views, hands them to ListContentBinding, clears the root tag,
 * registers on the root view and invalidates; after that the dirty-flag word under the instance
 * lock only tracks whether a rebind is pending.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class PhotoListBinding extends ListContentBinding  {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;


    static {

        // photo_recycler takes slot 1; slot 0, the root constraint layout, has no id entry and is
        // found by tag, which is why mapBindings is given 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_recycler, 1);
    }

    public PhotoListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private PhotoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], bindingComponent);
        this.constraintLayout.setTag(null);
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        return true;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the word is the whole pass, since no view here takes a bound value.
            mDirtyFlags = 0;
        }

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

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit is 1 here. Only its being nonzero matters to hasPendingBindings.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
}
