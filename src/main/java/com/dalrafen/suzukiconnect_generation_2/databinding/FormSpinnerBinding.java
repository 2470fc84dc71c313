/*
 * Abstract holder for a form with three text inputs, each paired with its TextInputLayout, plus a
 * spinner and a submit button. It also carries two mutable variables, one for a view model and one
 * for a data model. The view fields are fixed at construction, while the variables can be swapped
 * at any time. Subclasses supply bindEvents and bindErrors, which this class never calls.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.InviteGuestUserViewModel;
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.InviteGuestUserModel;

public abstract class FormSpinnerBinding extends ViewDataBinding {
  // Variables of the layout that its screen sets; the binding binds nothing from them.
  public InviteGuestUserViewModel viewModel;
  /**
   * Unlike the view fields, these are not final, so they start null and can be replaced after
   * construction.
   */
  public InviteGuestUserModel model;

  public final ConstraintLayout formContainer;

  public final TextInputEditText inputOne;

  public final TextInputLayout inputLayoutOne;

  public final TextInputEditText inputTwo;

  public final TextInputLayout inputLayoutTwo;

  public final Button submitButton;

  public final TextInputEditText inputThree;

  public final TextInputLayout inputLayoutThree;

  public final Spinner selectorSpinner;

  public FormSpinnerBinding(Object _bindingComponent, View _root,
      ConstraintLayout formContainer, TextInputEditText inputOne, TextInputLayout inputLayoutOne,
      TextInputEditText inputTwo, TextInputLayout inputLayoutTwo, Button submitButton,
      TextInputEditText inputThree, TextInputLayout inputLayoutThree, Spinner selectorSpinner) {
    super(0, _root, _bindingComponent);
    this.formContainer = formContainer;
    this.inputOne = inputOne;
    this.inputLayoutOne = inputLayoutOne;
    this.inputTwo = inputTwo;
    this.inputLayoutTwo = inputLayoutTwo;
    this.submitButton = submitButton;
    this.inputThree = inputThree;
    this.inputLayoutThree = inputLayoutThree;
    this.selectorSpinner = selectorSpinner;
  }

  public abstract void bindEvents();

  /**
   * Abstract and independent of bindEvents; neither one calls the other here.
   */
  public abstract void bindErrors();
}
