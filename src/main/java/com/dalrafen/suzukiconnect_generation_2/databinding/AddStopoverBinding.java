/*
 * Binds a layout of a root ConstraintLayout plus three id-mapped views, with no variables and no
 * view updates. The public constructor maps the hierarchy into a four-slot array, and the private
 * one passes slots to the base class, tags the root with this binding and marks it dirty.
 * executeBindings only clears that flag.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class AddStopoverBinding extends LayoutBaseBinding {

    /**
     * Slot numbers for each id. Slot 0 is absent here and is cast to the root ConstraintLayout, so
     * slots 0 to 3 give the array size of 4.
     */
    public static final SparseIntArray stopoverViewIds;

    static {
        stopoverViewIds = new SparseIntArray();
        stopoverViewIds.put(R.id.ivAddStopover, 1);
        stopoverViewIds.put(R.id.tvAddStopOver, 2);
        stopoverViewIds.put(R.id.add_view_vertical_separator, 3);
    }

    /**
     * Starts with every bit set, so bindings count as pending before invalidateAll sets the value
     * to 1.
     */
    public long mDirtyFlags = -1L;

    public AddStopoverBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, stopoverViewIds));
    }

    // Receives the views mapped once by the public constructor
    private AddStopoverBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (View) bindings[3]);

        container.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    // Invalidate all bindings
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }


    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return true;
    }

}
