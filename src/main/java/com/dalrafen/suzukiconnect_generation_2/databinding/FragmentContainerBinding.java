/*
 * Concrete binding for a layout whose root ConstraintLayout wraps a single FrameLayout fragment
 * container. It tracks only a dirty-flag word: the constructor and invalidateAll set it, and
 * executeBindings clears it without touching any view. setVariable accepts two variable ids
 * without keeping their values.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.PlaceholderViewModel;

public final class FragmentContainerBinding extends SimpleBinding {
    /**
     * Maps the container's id to slot 1 of the array from mapBindings; slot 0 is the root, giving
     * the size 2 used below.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.fragment_container, 1);
    }

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private FragmentContainerBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view);
        // The container is not kept by the base binding but is still cast to check the layout.
        FrameLayout fragmentContainer = (FrameLayout) views[1];
        // The -1 lasts only until invalidateAll on the last constructor line replaces it with 4. A
        // new binding therefore reports pending bindings until executeBindings runs.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag((Object) null);
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        boolean handled;
        // Ids 1 and 3 are accepted and their value cast, so a value of the wrong type throws
        // ClassCastException while null passes; the value is then dropped. For example,
        // setVariable(1, null) returns true and setVariable(2, x) returns false.
        if (1 == i) {
            LoginRequestModel loginRequestModel = (LoginRequestModel) (Object) baseViewModel;
            handled = true;
        } else if (3 == i) {
            PlaceholderViewModel signInViewModel = (PlaceholderViewModel) baseViewModel;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
