/*
 * Base binding for a screen with two OTP-style PIN inputs and their input layouts, a button and an
 * included loader binding, plus a SetMPinRequest variable. The views are fixed at construction,
 * but the request field stays mutable: getRequest returns whatever the field holds. Writing the
 * request through setRequest and wiring actions through bindActions are both left to the subclass.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.SetMPinRequest;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText;

public abstract class AbstractMPinBinding extends ViewDataBinding {
    /**
     * This field is not final and the constructor does not set it, so it is null until assigned.
     * Because it is public, callers can also assign it directly without going through setRequest.
     */
    public SetMPinRequest mPinRequest;
    public final CustomOtpEditText otpInput;
    public final TextInputLayout otpInputLayout;
    public final ConstraintLayout rootLayout;
    public final Button submitButton;
    public final CustomOtpEditText confirmOtpInput;
    public final TextInputLayout confirmOtpInputLayout;
    public final LoaderBinding headerBinding;

    public AbstractMPinBinding(Object _bindingComponent, View _root, CustomOtpEditText otpInput,
                               TextInputLayout otpInputLayout, ConstraintLayout rootLayout,
                               Button submitButton, CustomOtpEditText confirmOtpInput,
                               TextInputLayout confirmOtpInputLayout, LoaderBinding headerBinding) {
        super(1, _root, _bindingComponent);
        this.otpInput = otpInput;
        this.otpInputLayout = otpInputLayout;
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.confirmOtpInput = confirmOtpInput;
        this.confirmOtpInputLayout = confirmOtpInputLayout;
        this.headerBinding = headerBinding;
    }

    /**
     * Returns null before any assignment, so callers must handle a missing request.
     */
    public SetMPinRequest getRequest() {
        return mPinRequest;
    }

    public abstract void setRequest(SetMPinRequest request);

    public abstract void bindActions();
}
