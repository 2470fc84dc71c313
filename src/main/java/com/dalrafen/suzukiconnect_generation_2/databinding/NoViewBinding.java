/*
 * Concrete binding for a five-slot layout. mapBindings locates four views by id plus the root at
 * slot 0, and only the retry Button at slot 4 is passed to BottomButtonBaseBinding. The
 * constructor then clears the root's tag, attaches itself to the root and marks itself dirty.
 * executeBindings sets nothing on the views, so the flag methods only record whether a rebind is
 * pending.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class NoViewBinding extends BottomButtonBaseBinding  {

    /**
     * Slots 1 to 4; only slot 4, retry_button_no_view, is handed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Goes from -1 to 1 when the constructor calls invalidateAll, then to 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutNoView, 1);
        sViewsWithIds.put(R.id.imageNoView, 2);
        sViewsWithIds.put(R.id.textWrong, 3);
        sViewsWithIds.put(R.id.retry_button_no_view, 4);

    }

    public NoViewBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type at slot 4 would make the Button cast throw ClassCastException.
        super(bindingComponent, root, (Button)bindings[4]);

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Attaching the binding to the root lets DataBindingUtil.getBinding(root) return it.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();

    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true exactly while mDirtyFlags is non-zero, that is, from construction until
            // the first executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Returns true for any id without storing the value.
        return true;
    }
}
