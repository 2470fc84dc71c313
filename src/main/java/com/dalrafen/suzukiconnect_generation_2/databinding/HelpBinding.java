/*
 * Binds a help screen whose ConstraintLayout root holds a heading TextView and a details TextView,
 * and tracks whether a rebind is pending. The public constructor maps the inflated views into an
 * array. The private constructor reads that array, tags the root with this binding and calls
 * invalidateAll. invalidateAll sets the dirty flag to nonzero, executeBindings sets it back to
 * zero, and hasPendingBindings only reads it. setVariable accepts any id without storing the
 * value.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class HelpBinding extends EmptyBinding {

    /**
     * Maps the two view ids to slots 1 and 2. Slot 0 is kept for the root layout, so mapBindings
     * is given 3 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so hasPendingBindings is already true before the constructor's
     * invalidateAll call.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.help_heading, 1);
        sViewsWithIds.put(R.id.help_details, 2);
    }

    public HelpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HelpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Views without a field in the base binding are only type-checked.
        TextView helpDetails = (TextView) bindings[2];
        TextView helpHeading = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the data binding library find this binding from the root view later, for example
        // through DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears pending work under the lock, the same lock that invalidateAll and hasPendingBindings use.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 0 is enough to make hasPendingBindings report dirty.
            mDirtyFlags = 1L;
        }
        // Runs after the lock is released. requestRebind schedules executeBindings for later
        // instead of running it now.
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
