/*
 * Holds final references to a form layout's views: a submit button, email and password
 * TextInputEditText fields each paired with a TextInputLayout, four text views, two constraint
 * layouts, a LinearLayout container and an included LoaderBinding used as the toolbar. The
 * constructor stores every argument unchanged, and callers read the fields directly.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputFormBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  /**
   * The toolbar is an included LoaderBinding, not a plain view. Its widgets are reached
   * through that binding.
   */
  @NonNull
  public final LoaderBinding toolbar;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final ConstraintLayout layoutSecond;

  /**
   * emailInput and passwordInput share a type, as do emailLayout and passwordLayout, so swapping
   * them in the constructor call compiles and binds the wrong fields.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  public TextInputFormBinding(Object _bindingComponent, View _root, Button submitButton,
      LoaderBinding toolbar, LinearLayout containerLayout, ConstraintLayout layoutFirst,
      ConstraintLayout layoutSecond, TextInputEditText emailInput, TextInputLayout emailLayout,
      TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth,
      TextInputEditText passwordInput, TextInputLayout passwordLayout) {
    // Passes 1, matching the one included binding held in toolbar, as SeekBarScrollBinding does
    // for its single include.
    super(1, _root, _bindingComponent);
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.containerLayout = containerLayout;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }
}
