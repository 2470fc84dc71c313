/*
 * Abstract holder for a settings form's views: a title and helper text, two plain EditTexts, a
 * Material text input, two check boxes, a container and a divider. The constructor assigns each
 * one once to a final field.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SettingsFormBinding extends ViewDataBinding {
  public final TextView titleText;

  public final EditText inputOne;

  public final CheckBox checkOne;

  public final CheckBox checkTwo;

  public final TextInputEditText inputTextEdit;

  public final ConstraintLayout formContainer;

  public final View divider;

  public final EditText inputTwo;

  public final TextView helperText;

  public SettingsFormBinding(Object _bindingComponent, View _root,
      TextView titleText, EditText inputOne, CheckBox checkOne, CheckBox checkTwo,
      TextInputEditText inputTextEdit, ConstraintLayout formContainer, View divider, EditText inputTwo,
      TextView helperText) {
    // The parameter order is the contract with subclass constructors. Swapping two parameters of
    // the same type, such as inputOne and inputTwo or the two check boxes, still compiles but
    // stores the wrong views.
    super(0, _root, _bindingComponent);
    this.titleText = titleText;
    this.inputOne = inputOne;
    this.checkOne = checkOne;
    this.checkTwo = checkTwo;
    this.inputTextEdit = inputTextEdit;
    this.formContainer = formContainer;
    this.divider = divider;
    this.inputTwo = inputTwo;
    this.helperText = helperText;
  }
}
