/*
 * Concrete binding for a three-slot layout: the root at 0 and two TextViews at 1 and 2. The
 * private constructor passes them to LoaderBinding with null as its first view argument. It then
 * clears the root's tag, attaches itself to the root and marks itself dirty. executeBindings
 * changes no view, so mDirtyFlags only records whether a rebind is pending.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class WelcomeBinding2 extends LoaderBinding  {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // welcome_tv goes to slot 1 and login_to_your_acc_tv to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcome_tv, 1);
        sViewsWithIds.put(R.id.login_to_your_acc_tv, 2);
    }

    public WelcomeBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: two id entries plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private WelcomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes null for the superclass's first view argument, then slot 2 before slot 1, so the
        // argument order is the reverse of the id order.
        super(bindingComponent, root, null, (TextView)bindings[2], (TextView)bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Makes the binding retrievable from the root through DataBindingUtil.getBinding.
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
            // Returns true from construction, when the flag is 1, until executeBindings sets it to
            // 0.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit marks the binding dirty; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Returns true for any id and keeps no value.
        return true;
    }
}
