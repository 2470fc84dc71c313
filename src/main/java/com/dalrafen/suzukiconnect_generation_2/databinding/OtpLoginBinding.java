/*
 * Binds a one-time-code login layout of six slots with no included layouts: the root in slot 0 and
 * five id-mapped views in slots 1 to 5. Three of them go to the superclass. The dirty flag follows
 * one cycle: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText;

public final class OtpLoginBinding extends OtpVerificationBinding2 {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        // Slots start at 1 because slot 0 is the root, which is found by its binding tag rather
        // than an id.
        SparseIntArray sparseIntArray = VIEW_IDS = new SparseIntArray();
        sparseIntArray.put(R.id.authCodeTv, 1);
        sparseIntArray.put(R.id.authCodeDescriptionTv, 2);
        sparseIntArray.put(R.id.enterCodeTv, 3);
        sparseIntArray.put(R.id.authCodeEt, 4);
        sparseIntArray.put(R.id.loginBtn, 5);
    }

    public OtpLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private OtpLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the CustomOtpEditText in slot 4 and the button in slot 5 go to the superclass;
        // slots 1 and 3 are cast below but not kept.
        super(bindingComponent, root, (AppCompatTextView) bindings[2], (CustomOtpEditText) bindings[4], (Button) bindings[5]);
        // Starts fully dirty until the first executeBindings.
        this.mDirtyFlags = -1L;
        AppCompatTextView authCodeTv = (AppCompatTextView) bindings[1];
        AppCompatTextView enterCodeTv = (AppCompatTextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;

            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // After construction the flags are 1, so hasPendingBindings returns true until the
            // first executeBindings.
            this.mDirtyFlags = 1L;

        }
        this.requestRebind();
        return;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id counts as handled, and the value is discarded.
        return true;
    }

}
