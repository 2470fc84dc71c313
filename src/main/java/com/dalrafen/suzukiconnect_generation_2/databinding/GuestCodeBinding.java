/*
 * Abstract holder for a code-entry form. It keeps final references to an OTP input, its
 * TextInputLayout, a submit button, a nested loader and another nested layout, plus a mutable
 * GuestCodeRequest. Subclasses decide how setGuestCodeRequest stores and applies the request and
 * what clearInputs resets.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.CustomOtpEditText;

public abstract class GuestCodeBinding extends ViewDataBinding {
  public final ConstraintLayoutBinding2 includedLayout;

  public final ConstraintLayout rootLayout;

  public final CustomOtpEditText otpEditText;

  public final TextInputLayout inputLayout;

  public final Button submitButton;

  public final LoaderBinding loader;

  /**
   * Starts as null and stays null until a subclass assigns it, so the getter can return null.
   */
  public GuestCodeRequest mGuestCodeRequest;

  public GuestCodeBinding(Object _bindingComponent, View _root,
      ConstraintLayoutBinding2 includedLayout, ConstraintLayout rootLayout,
      CustomOtpEditText otpEditText, TextInputLayout inputLayout, Button submitButton,
      LoaderBinding loader) {
    super(2, _root, _bindingComponent);
    this.includedLayout = includedLayout;
    this.rootLayout = rootLayout;
    this.otpEditText = otpEditText;
    this.inputLayout = inputLayout;
    this.submitButton = submitButton;
    this.loader = loader;
  }

  /**
   * Only reads the field and does no binding work; whether it reflects the last
   * setGuestCodeRequest call depends on the concrete subclass.
   */
  public GuestCodeRequest getGuestCodeRequest() {
    return mGuestCodeRequest;
  }

  public abstract void setGuestCodeRequest(GuestCodeRequest guestCodeRequest);

  public abstract void clearInputs();
}
