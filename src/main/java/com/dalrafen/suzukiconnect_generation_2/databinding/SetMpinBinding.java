/*
 * Binding for the set-MPIN screen that finds the PIN inputs, their layouts, a done button and a
 * nested header binding. It keeps that header in step on invalidation, execution and pending
 * checks. A request object can be stored through setRequest or through variable id 1. Both write
 * the same field, and neither marks the binding dirty nor schedules a rebind.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.SetMPinRequest;

public final class SetMpinBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.AbstractMPinBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final android.util.SparseIntArray viewIds;
    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The root, slot 0, holds the include for welcome_header_view; its binding goes into slot
        // 1, which is handed to the superclass.
        includes.setIncludes(0, new int[]{1}, new int[]{R.layout.welcome_header_view}, new String[]{"welcome_header_view"});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.done_bottom_guideline, 12);
        viewIds.put(R.id.confirm_mpin_top_guideline, 11);
        viewIds.put(R.id.set_mpin_top_guideline, 10);
        viewIds.put(R.id.main_top_guideline, 9);
        viewIds.put(R.id.done_btn, 8);
        viewIds.put(R.id.confirm_mpin_tv, 7);
        viewIds.put(R.id.confirm_mpin_et, 6);
        viewIds.put(R.id.confirm_mpin_input, 5);
        viewIds.put(R.id.set_mpin_tv, 4);
        viewIds.put(R.id.set_mpin_et, 3);
        viewIds.put(R.id.set_mpin_input, 2);
    }

    public SetMpinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: the highest id slot is 12 (done_bottom_guideline), plus slots 0 and 1 for the
        // root and the include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIds));
    }
    private SetMpinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[8]
            , (com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.dalrafen.suzukiconnect_generation_2.databinding.LoaderBinding) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Makes this binding the header's parent, so rebinds the header requests are routed here.
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        root.setTag(R.id.dataBinding, this);
        // Runs last, because invalidateAll calls into headerBinding.
        invalidateAll();
    }

    @Override
    public final void setRequest(SetMPinRequest MPinRequest) {
        this.mPinRequest = MPinRequest;
    }
    @Override
    public final void bindActions() {}

    @Override
    public final void executeBindings() {
        // Clears the local flag, then flushes the header binding's pending work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        headerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone marks this binding dirty until the next executeBindings.
                mDirtyFlags = 0x8L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // handled starts true and only the final branch clears it, so ids 1 and 3 return true and
        // any other id returns false. For id 1 a value of another type throws ClassCastException,
        // and null clears the stored request.
        boolean handled = true;
        if (1 == variableId) {
            mPinRequest = (SetMPinRequest) (Object) variable;
        } else if (3 == variableId) {
            // the view model is only type-checked, nothing is bound from it
            com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SetMpinViewModel vm = (com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SetMpinViewModel) variable;
        } else {
            handled = false;
        }
        return handled;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
