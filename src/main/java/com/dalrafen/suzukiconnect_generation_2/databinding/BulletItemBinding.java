/*
 * Binding for a bullet-row layout. It locates the row's views and hands the description text view
 * and the root layout to its superclass. It tracks a single dirty bit, and a rebind does nothing
 * but clear that bit.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public final class BulletItemBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.AbstractTextBinding {

    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.guideStart, 1);
        viewIds.put(R.id.bullet, 2);
        viewIds.put(R.id.description, 3);
    }

    public BulletItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Requests 4 slots, one more than the highest index in viewIds (3), so every mapped view
        // fits in the returned array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private BulletItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the marker tag that mapBindings used to place this view in its slot.
        this.rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where binding lookups from a
        // view read it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
