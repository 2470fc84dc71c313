/*
 * Exposes a VIN entry form with three step sections, an EditText, a submit button, error and hint
 * texts, and two nested bindings for a header and a loader bar. Subclasses bind a VerifyVinRequest
 * through bindRequest and wire click handling through bindClicks.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.data.signin.request.VerifyVinRequest;

public abstract class VinEntryBinding extends ViewDataBinding {
  public final ConstraintLayoutBinding2 headerBinding;

  public final ConstraintLayout stepOneLayout;

  public final ConstraintLayout stepTwoLayout;

  public final ConstraintLayout stepThreeLayout;

  public final Button submitButton;

  public final EditText vinEditText;

  public final TextView hintText;

  public final LoaderBinding buttonBar;

  public final TextView errorText;

  /**
   * Not final and not set by the constructor, so it is null until something assigns it.
   */
  public VerifyVinRequest vinRequest;

  public VinEntryBinding(Object _bindingComponent, View _root,
      ConstraintLayoutBinding2 headerBinding, ConstraintLayout stepOneLayout,
      ConstraintLayout stepTwoLayout, ConstraintLayout stepThreeLayout, Button submitButton,
      EditText vinEditText, TextView hintText, LoaderBinding buttonBar,
      TextView errorText) {
    super(2, _root, _bindingComponent);
    this.headerBinding = headerBinding;
    this.stepOneLayout = stepOneLayout;
    this.stepTwoLayout = stepTwoLayout;
    this.stepThreeLayout = stepThreeLayout;
    this.submitButton = submitButton;
    this.vinEditText = vinEditText;
    this.hintText = hintText;
    this.buttonBar = buttonBar;
    this.errorText = errorText;
  }

  /**
   * Abstract, so the way the request reaches the views depends on the subclass.
   */
  public abstract void bindRequest(VerifyVinRequest vinRequest);

  public abstract void bindClicks();
}
