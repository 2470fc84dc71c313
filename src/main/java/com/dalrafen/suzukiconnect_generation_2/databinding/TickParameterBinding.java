/*
 * Binds a two-view row, a tick image and a parameter text inside a ConstraintLayout, found through
 * a 3-slot mapBindings array. Unlike the other bindings here, setVariable accepts only id 2, and
 * invalidateAll sets mDirtyFlags to 2. executeBindings just clears the flag.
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
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SignInViewModel;

public final class TickParameterBinding extends ImageTextLayoutBinding  {

    public static final SparseIntArray TICK_PARAMETER_IDS;
    /**
     * The flag is -1 at first, 2 after construction and 0 after executeBindings.
     * hasPendingBindings tests only for non-zero.
     */
    public long mDirtyFlags = -1L;


    static
    {
        TICK_PARAMETER_IDS = new SparseIntArray();
        TICK_PARAMETER_IDS.put(R.id.tick_iv, 1);
        TICK_PARAMETER_IDS.put(R.id.parameter_tv, 2);
    }


    public TickParameterBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 3 holds the root in slot 0, tick_iv in slot 1 and parameter_tv in slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, TICK_PARAMETER_IDS));
    }

    private TickParameterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the image and the text first and then slot 0 as the
        // ConstraintLayout.
        super(root, (ImageView)bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0],
            bindingComponent);

        this.constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
        mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
            return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {

            // A non-null value of another type throws ClassCastException here, while null passes
            // the cast and still returns true.
            case 2 : {
                // Only type-checked; this layout binds nothing from the view model.
                SignInViewModel viewModel = (SignInViewModel) variable;
                return true;
            }
        }
        // Any other id is reported as not handled.
        return false;
    }

}
