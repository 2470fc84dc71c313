/*
 * Abstract binding for an MPIN reset form. It holds the form's views, two OTP inputs and a nested
 * LoaderBinding as final fields set once in the constructor, plus a mutable ResetMpinModel.
 * Subclasses provide setModel and resetInputs.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.data.settings.ResetMpinModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText;

public abstract class ResetMpinBinding extends ViewDataBinding {
    public final Button submitButton;

    public final CustomOtpEditText confirmOtpInput;

    public final CustomOtpEditText otpInput;

    public final ConstraintLayout rootLayout;

    public final TextInputEditText mpinInput;

    public final TextInputLayout mpinLayout;

    public final TextView titleView;

    public final LoaderBinding headerBinding;

    public final TextView statusText;

    /**
     * Not set by the constructor, so it is null until something assigns it.
     */
    public ResetMpinModel model;

    /**
     * Parameter order differs from field order, so subclasses must pass views in this sequence,
     * with rootLayout third and headerBinding last.
     */
    public ResetMpinBinding(final Object _bindingComponent,
                            final View _root,
                            final TextView titleView,
                            final CustomOtpEditText otpInput,
                            final ConstraintLayout rootLayout,
                            final Button submitButton,
                            final TextInputEditText mpinInput,
                            final TextInputLayout mpinLayout,
                            final TextView statusText,
                            final CustomOtpEditText confirmOtpInput,
                            final LoaderBinding headerBinding) {
        super(1, _root, _bindingComponent);
        this.titleView = titleView;
        this.otpInput = otpInput;
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.mpinInput = mpinInput;
        this.mpinLayout = mpinLayout;
        this.statusText = statusText;
        this.confirmOtpInput = confirmOtpInput;
        this.headerBinding = headerBinding;
    }

    /**
     * Declared only; how the model reaches the field and the views is up to the subclass.
     */
    public abstract void setModel(final ResetMpinModel model);

    /**
     * Declared only; subclasses decide which input fields are cleared.
     */
    public abstract void resetInputs();
}
