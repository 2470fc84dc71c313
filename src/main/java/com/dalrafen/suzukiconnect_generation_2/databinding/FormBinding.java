/*
 * Abstract holder for a form screen. The constructor stores a header and an extra field that are
 * themselves nested bindings, plus a submit button, a container, and one text input with its
 * layout. Subclasses supply bindEvents.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {
  /**
   * Nested bindings for included layouts: callers reach those layouts' views through these
   * objects, not through fields of this class.
   */
  public final ConstraintLayoutBinding2 includedHeader;

  public final Button submitButton;

  public final ConstraintLayout formContainer;

  public final TextInputEditText inputText;

  public final TextInputLayout inputLayout;

  public final LoaderBinding extraField;

  public FormBinding(Object _bindingComponent, View _root,
      ConstraintLayoutBinding2 includedHeader, Button submitButton, ConstraintLayout formContainer,
      TextInputEditText inputText, TextInputLayout inputLayout, LoaderBinding extraField) {
    super(2, _root, _bindingComponent);
    this.includedHeader = includedHeader;
    this.submitButton = submitButton;
    this.formContainer = formContainer;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    this.extraField = extraField;
  }

  /**
   * Left to each subclass; this class never calls it itself.
   */
  public abstract void bindEvents();
}
