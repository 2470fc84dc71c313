/*
 * Abstract holder for the views of an info row: an icon, a row layout with its text, and an action
 * container with its image. The constructor captures each one once into a final field that
 * subclasses and callers reach directly.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CarInfoLayoutBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final ConstraintLayout infoContainer;

  public final RelativeLayout infoRow;

  public final TextView infoText;

  public final ConstraintLayout actionContainer;

  public final ImageView actionImage;

  public CarInfoLayoutBinding(Object _bindingComponent, View _root,
      ImageView iconImage, ConstraintLayout infoContainer, RelativeLayout infoRow, TextView infoText,
      ConstraintLayout actionContainer, ImageView actionImage) {
    // Passes 0 ahead of the root and component, the same value the other view-only holders in this
    // package pass.
    super(0, _root, _bindingComponent);
    this.iconImage = iconImage;
    this.infoContainer = infoContainer;
    this.infoRow = infoRow;
    this.infoText = infoText;
    this.actionContainer = actionContainer;
    this.actionImage = actionImage;
  }
}
