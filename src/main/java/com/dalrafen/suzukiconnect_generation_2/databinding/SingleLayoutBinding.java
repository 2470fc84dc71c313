/*
 * Holds the single ConstraintLayout of a layout with no other bound views.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public SingleLayoutBinding(Object _bindingComponent, View _root,
      ConstraintLayout contentLayout) {
    super(0, _root, _bindingComponent);
    this.contentLayout = contentLayout;
  }
}
