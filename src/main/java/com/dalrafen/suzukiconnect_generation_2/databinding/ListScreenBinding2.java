/*
 * Holds final references to a list screen's views and two nested bindings, assigned once in the
 * constructor by a concrete subclass that maps them from an inflated layout. Subclasses must
 * implement setViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListScreenBinding2 extends ViewDataBinding {
  /**
   * includedHeader is a binding object, not a view, so its views and pending state are reached
   * through that binding.
   */
  public final com.dalrafen.suzukiconnect_generation_2.databinding.ConstraintLayoutBinding2 includedHeader;

  public final android.widget.Button actionButton;

  public final androidx.recyclerview.widget.RecyclerView itemsRecyclerView;

  public final android.widget.ImageView iconImage;

  public final android.widget.TextView titleText;

  public final android.widget.TextView subtitleText;

  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  /**
   * innerBinding is also a binding and not a view, and its state is driven through that object.
   */
  public final LoaderBinding innerBinding;

  /**
   * Arguments go to same-named fields by position. titleText and subtitleText are both TextViews,
   * so passing them swapped would compile but bind the wrong views.
   */
  public ListScreenBinding2(Object _bindingComponent, View _root,
      com.dalrafen.suzukiconnect_generation_2.databinding.ConstraintLayoutBinding2 includedHeader,
      android.widget.Button actionButton,
      androidx.recyclerview.widget.RecyclerView itemsRecyclerView,
      android.widget.ImageView iconImage, android.widget.TextView titleText,
      android.widget.TextView subtitleText,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout, LoaderBinding innerBinding) {
    super(2, _root, _bindingComponent);
    this.includedHeader = includedHeader;
    this.actionButton = actionButton;
    this.itemsRecyclerView = itemsRecyclerView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.innerBinding = innerBinding;
  }

  /**
   * Has no parameter, so an implementation cannot receive a view model through this call.
   */
  public abstract void setViewModel();
}
