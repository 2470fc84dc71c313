/*
 * Binds a welcome screen whose ConstraintLayout root holds three TextViews: a welcome line, a
 * login prompt and a how-it's-done text. The public constructor maps them into a four-slot array.
 * The private constructor passes them to LoaderBinding in reverse slot order, tags the root with
 * this binding and calls invalidateAll. executeBindings clears the dirty flag that invalidateAll
 * sets, and hasPendingBindings reads it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class WelcomeBinding3 extends LoaderBinding {

    /**
     * Slots 1 to 3 hold the three text ids, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set initially, so a pending rebind is reported even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcome_tv, 1);
        sViewsWithIds.put(R.id.login_to_your_acc_tv, 2);
        sViewsWithIds.put(R.id.how_its_done_tv, 3);
    }

    public WelcomeBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private WelcomeBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is slot 3, 2, 1, that is how_its_done_tv, login_to_your_acc_tv, then welcome_tv.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The nonzero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1L;
        }
        this.requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

}
