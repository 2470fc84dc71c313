/*
 * Binds the splash layout, whose only tagged view, the logo in slot 1, is handed as a
 * LottieAnimationView to the LottieBinding superclass. The constructor maps a two-slot bindings
 * array, clears the root's tag, registers this binding on the root and calls invalidateAll.
 * hasPendingBindings then reports true until executeBindings resets mDirtyFlags to zero.
 * setVariable accepts only variable id 3 and checks the value's type by a cast, but nothing from
 * the value is written to the views.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.splash.SplashViewModel;

public final class SplashBinding extends LottieBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
    }

    public long mDirtyFlags = -1L;

    public SplashBinding(@NonNull DataBindingComponent bindingComponent,
                         @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds.
    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough here, since hasPendingBindings only compares the flags
            // against zero.
            mDirtyFlags = 0x2L;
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

    // Only variable id 3 is accepted; its value must be a SplashViewModel.
    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet;
        if (3 == variableId) {
            // The cast throws ClassCastException if a non-null value of another type is passed for
            // id 3; null passes the cast.
            SplashViewModel splashViewModel = (SplashViewModel) viewModel;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
