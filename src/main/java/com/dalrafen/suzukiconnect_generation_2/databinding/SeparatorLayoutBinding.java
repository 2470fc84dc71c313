/*
 * Abstract holder for a content container framed by top and bottom separator views. It has two
 * constructors that differ only in the order of their first two views.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SeparatorLayoutBinding extends ViewDataBinding {
  public final View separatorTop;

  public final ConstraintLayout contentContainer;

  public final View separatorBottom;

  public SeparatorLayoutBinding(Object _bindingComponent, View _root,
      ConstraintLayout contentContainer, View separatorTop, View separatorBottom) {
    super(0, _root, _bindingComponent);
    this.contentContainer = contentContainer;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
  }

  /**
   * Java picks the overload by argument types: a ConstraintLayout first selects the other
   * constructor, and a plain View first selects this one. Passing ConstraintLayouts in both places
   * is ambiguous and does not compile.
   */
  public SeparatorLayoutBinding(Object _bindingComponent, View _root,
      View separatorTop, ConstraintLayout contentContainer, View separatorBottom) {
    super(0, _root, _bindingComponent);
    this.separatorTop = separatorTop;
    this.contentContainer = contentContainer;
    this.separatorBottom = separatorBottom;
  }
}
