package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

/**
 * Binding whose views are mapped but not kept; the base only gets the root.
 */
public final class OutOfRangeBinding2 extends PlainBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.out_of_range_image, 1);
        VIEW_ID_MAP.put(R.id.out_of_range_txt, 2);
    }

    public OutOfRangeBinding2(androidx.databinding.c bindingComponent, View root) {
        // Size 3 covers the root plus the image and text slots.
        this(bindingComponent, root, w0(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    // Maps the layout's views once before the base binding is built.
    private OutOfRangeBinding2(androidx.databinding.c bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        // ui components
        (
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Must run after the tag is set, so that any rebind it triggers can find this binding
        // through the root.
        u0();
    }


    @Override
    public final void u0() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        x0();
    }

    @Override
    public final boolean s0() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void p0() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean y0(int fieldId, BaseViewModel viewModel) {
        // Every field change counts as handled.
        return true;
    }

}
