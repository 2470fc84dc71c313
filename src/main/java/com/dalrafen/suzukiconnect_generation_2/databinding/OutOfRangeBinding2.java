/*
 * Binds a two-view layout that has no variables. The constructor maps three slots, clears the root
 * ConstraintLayout's tag, tags the root with this binding and marks it dirty. dirtyFlags moves
 * between 1 after invalidateAll and 0 after executeBindings, which changes no view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class OutOfRangeBinding2 extends PlainBinding {

    public long dirtyFlags = -1;

    /**
     * Two views sit at slots 1 and 2; slot 0 holds the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.out_of_range_image, 1);
        VIEW_ID_MAP.put(R.id.out_of_range_txt, 2);
    }

    public OutOfRangeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots cover the root at 0 and the highest mapped index, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    // Maps the layout's views once before the base binding is built.
    private OutOfRangeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        // ui components
        (
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    /**
     * Accepts every field id and ignores the value, returning true even though this layout has no
     * variable.
     */
    @Override
    public final boolean setVariable(int fieldId, Object viewModel) {
        return true;
    }

}
