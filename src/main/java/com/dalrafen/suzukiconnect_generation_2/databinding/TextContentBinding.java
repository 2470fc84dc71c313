/*
 * Holds a TextView and a ConstraintLayout as final fields set once by subclasses; the constructor
 * takes the TextView first, the reverse of the field order, and passes 0 up.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

public abstract class TextContentBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  public final android.widget.TextView textView;

  public TextContentBinding(View _root,
      android.widget.TextView textView,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
    this.constraintLayout = constraintLayout;
    this.textView = textView;
  }

  public static final int DEFAULT_STATE = 0;
}
