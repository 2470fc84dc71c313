/*
 * Binds a rate row: a root ConstraintLayout and two TextViews mapped into three slots, of which
 * only the price text in slot 2 is handed to SingleViewBinding. A single dirty flag under
 * synchronized(this) is set by invalidateAll, cleared by executeBindings without touching any
 * view, and read by hasPendingBindings.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class RateItemBinding extends SingleViewBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_rate_item, 1);
        sViewsWithIds.put(R.id.tv_rate_price, 2);
    }

    public RateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are no includes, so null is passed, and three slots cover the root and the two
        // texts that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        // The item text in slot 1 is cast but not kept, so this line only checks its type.
        TextView textView = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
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
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0 exists here. Setting it marks the binding as needing a full rebind before
            // requestRebind asks for one.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        // Every id reports as accepted and nothing is stored.
        return true;
    }
}
