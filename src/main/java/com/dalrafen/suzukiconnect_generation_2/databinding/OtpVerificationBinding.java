/*
 * Gives final access to the views of an OTP screen: a CustomOtpEditText inside a TextInputLayout,
 * a timer text, a verify button, two ConstraintLayouts, and nested bindings for header and footer
 * layouts. A concrete subclass passes the views to the constructor and implements bindViews.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText;

public abstract class OtpVerificationBinding extends ViewDataBinding {
    public final ConstraintLayoutBinding2 headerBinding;

    public final ConstraintLayout layoutOtp;

    public final ConstraintLayout layoutContent;

    /**
     * Typed as CustomOtpEditText rather than a plain view, so its own methods are reachable
     * without a cast.
     */
    public final CustomOtpEditText otpInput;

    public final TextInputLayout inputLayout;

    public final TextView textTimer;

    public final Button buttonVerify;

    public final LoaderBinding footerBinding;

    public OtpVerificationBinding(
            Object _bindingComponent,
            View _root,
            ConstraintLayoutBinding2 headerBinding,
            ConstraintLayout layoutOtp,
            ConstraintLayout layoutContent,
            CustomOtpEditText otpInput,
            TextInputLayout inputLayout,
            TextView textTimer,
            Button buttonVerify,
            LoaderBinding footerBinding) {

        super(2, _root, _bindingComponent);

        this.headerBinding = headerBinding;
        this.layoutOtp = layoutOtp;
        this.layoutContent = layoutContent;
        this.otpInput = otpInput;
        this.inputLayout = inputLayout;
        this.textTimer = textTimer;
        this.buttonVerify = buttonVerify;
        this.footerBinding = footerBinding;
    }

    /**
     * This class gives no default; each concrete subclass supplies the binding step.
     */
    public abstract void bindViews();
}
