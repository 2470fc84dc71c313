/*
 * Binds a placeholder layout with a root ConstraintLayout, an image and a text, and declares no
 * data expressions. The public constructor has mapBindings fill a three-slot array through
 * VIEW_ID_MAP. The private constructor reads the slots, clears the root's tag, attaches itself to
 * the root and invalidates. A dirty flag, set by invalidateAll and cleared by executeBindings, is
 * the only state.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class OutOfRangeBinding extends PlaceholderBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags = -1;

    public OutOfRangeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root ConstraintLayout, and 1 and 2 for the image and text ids
        // mapped in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private OutOfRangeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root);
        ImageView outOfRangeImage = (ImageView) objects[1];
        TextView outOfRangeTxt = (TextView) objects[2];
        ((ConstraintLayout) objects[0]).setTag((Object) null);
        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
        // finds it.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.out_of_range_image, 1);
        VIEW_ID_MAP.put(R.id.out_of_range_txt, 2);
    }

    @Override
    public  void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }
}
