/*
 * Exposes an OTP entry layout: a custom OTP edit text inside a Material TextInputLayout, a submit
 * button and two nested bindings, all assigned once by a subclass, plus a mutable viewModel field
 * and an abstract bindModel hook.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.verifympin.VerifyMPinViewModel;

public abstract class OtpInputBinding extends ViewDataBinding {
    // A variable of the layout that its screen sets; the binding binds nothing from it.
    public VerifyMPinViewModel viewModel;


    public final ConstraintLayoutBinding2 includeContactUs;
    public final ConstraintLayout layoutOne;
    public final CustomOtpEditText otpInput;
    public final TextInputLayout inputLayout;
    public final Button buttonSubmit;
    public final LoaderBinding includeButton;

    public OtpInputBinding(Object bindingComponent, View root, ConstraintLayoutBinding2 includeContactUs, ConstraintLayout layoutOne, CustomOtpEditText otpInput, TextInputLayout inputLayout, Button buttonSubmit, LoaderBinding includeButton) {
        // The 2 matches the two nested binding fields, includeContactUs and includeButton.
        super(2, root, bindingComponent);
        this.includeContactUs = includeContactUs;
        this.layoutOne = layoutOne;
        this.otpInput = otpInput;
        this.inputLayout = inputLayout;
        this.buttonSubmit = buttonSubmit;
        this.includeButton = includeButton;
    }



    public abstract void bindModel();


}
