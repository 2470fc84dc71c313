/*
 * Binds an alert row whose layout maps a single view, the root ConstraintLayout, and has no
 * binding expressions. One dirty-flag long, guarded by synchronizing on the binding, tracks
 * pending work. invalidateAll sets it and asks for a rebind, executeBindings resets it to zero,
 * and hasPendingBindings reports whether it is non-zero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alerts.ui.AlertsViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class AlertItemBinding extends BaseActionBinding {
    public long mDirtyFlags;

    public AlertItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns a one-slot array whose slot 0 is the root
        // ConstraintLayout, found by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private AlertItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void refreshBindings() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) replaces the constructor's -1, so after construction
            // hasPendingBindings returns true until executeBindings sets the flags to 0.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only id 3 is handled. A non-null value that is not an AlertsViewModel throws
        // ClassCastException, and every other id returns false.
        if (3 == variableId) {
            AlertsViewModel viewModel = (AlertsViewModel) variable;
            handled = true;
        }

        return handled;
    }

}
