/*
 * Binds the filter result layout, which has no variables. Of the four mapped slots, only slot 0
 * reaches the superclass, as its layout. The binding keeps one dirty-flag word that invalidateAll
 * sets, hasPendingBindings reads and executeBindings clears.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class FilterResultBinding extends SingleLayoutBinding2 {

    /**
     * Slots 1–3 are found by id and slot 0 is not listed. The count of 4 given to mapBindings
     * covers slots 0 through 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textResultRange, 1);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.filterMerge, 2);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.filter_applied_merge, 3);
    }

    public FilterResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FilterResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This superclass takes the root first and the component last, unlike the other bindings
        // here. Slots 1–3 are mapped but not kept in any field.
        super(root
                , (ConstraintLayout) bindings[0]
                , bindingComponent);
        this.layout.setTag(null);
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass just marks the binding clean.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 0 only, which stays pending until executeBindings resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
