/*
 * Holds a titled screen whose states are switched by a ViewFlipper. Three of its fields are nested
 * bindings of included layouts, each with its own views. The fields are fixed at construction, and
 * drawing is left to renderContent in a subclass.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FlipperStateBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ConstraintLayout containerLayout;

  /**
   * Despite the name, this is a nested CoordinatorRecyclerBinding, and loadingState and errorState
   * are likewise nested DualCardBinding and ShimmerListBinding objects.
   */
  public final CoordinatorRecyclerBinding emptyState;

  public final DualCardBinding loadingState;

  public final View dividerView;

  public final TextView messageText;

  public final ShimmerListBinding errorState;

  public final ConstraintLayout bottomLayout;

  public final ViewFlipper viewFlipper;

  public FlipperStateBinding(Object _bindingComponent, View _root,
      TextView titleText, ConstraintLayout containerLayout,
      CoordinatorRecyclerBinding emptyState, DualCardBinding loadingState,
      View dividerView, TextView messageText, ShimmerListBinding errorState,
      ConstraintLayout bottomLayout, ViewFlipper viewFlipper) {
    super(3, _root, _bindingComponent);
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.emptyState = emptyState;
    this.loadingState = loadingState;
    this.dividerView = dividerView;
    this.messageText = messageText;
    this.errorState = errorState;
    this.bottomLayout = bottomLayout;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Each concrete subclass implements this; this class never calls it.
   */
  public abstract void renderContent();
}
