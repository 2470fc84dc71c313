/*
 * Abstract binding base that exposes three views, a message text, a CustomOtpEditText input and a
 * submit button, which a subclass supplies after mapping its layout.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText;

public abstract class OtpVerificationBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final CustomOtpEditText otpInput;

    @NonNull
    public final Button submitButton;

    /**
     * All three are final fields, so a subclass must resolve each view before calling this
     * constructor.
     */
    public OtpVerificationBinding2(Object _bindingComponent, View _root, AppCompatTextView messageText, CustomOtpEditText otpInput, Button submitButton) {
        super(0, _root, _bindingComponent);
        this.messageText = messageText;
        this.otpInput = otpInput;
        this.submitButton = submitButton;
    }
}
