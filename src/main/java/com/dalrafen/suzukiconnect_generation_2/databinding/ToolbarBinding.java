/*
 * Binds the toolbar layout that holds a back arrow and a back button, without binding data into
 * them. Two view IDs take slots 1 and 2, and mapBindings fills a 3-slot array whose slot 0 is the
 * root ConstraintLayout, handed to the superclass. invalidateAll sets dirtyFlags and requests a
 * rebind, executeBindings clears the flag, and hasPendingBindings reports whether it is non-zero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ToolbarBinding extends ConstraintLayoutBinding2 {

    /**
     * Slot 0 is kept for the root, so two IDs need the 3 slots asked for below.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // Non-zero while bindings are waiting to be executed
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.back_arrow, 1);
        viewsWithIds.put(R.id.back_btn, 2);
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, and a root of another type throws
        // ClassCastException here.
        super(view, (ConstraintLayout) bindings[0], bindingComponent);
        ImageView backArrow = (ImageView) bindings[1];
        TextView backButton = (TextView) bindings[2];
        // rootLayout is inherited from the superclass and is cleared after super returns.
        rootLayout.setTag(null);
        // DataBindingUtil.getBinding can find this binding from the view through this tag.
        view.setTag(R.id.dataBinding, this);
        // The -1 becomes 1 and a first bind is scheduled.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Both the initial -1 and the 1 from invalidateAll read as pending.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable ID is accepted and its value ignored.
        return true;
    }
}
