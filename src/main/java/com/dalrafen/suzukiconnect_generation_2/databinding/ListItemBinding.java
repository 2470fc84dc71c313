/*
 * Abstract holder for a list row's views: an icon, a title and a subtitle, a container and a
 * divider. Each is set once by the constructor and exposed as a final field.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout itemContainer;

  /**
   * Typed as a plain View, so any kind of view can serve as the divider.
   */
  public final View itemDivider;

  public ListItemBinding(Object _bindingComponent, View _root,
      ImageView iconImage, TextView titleText, TextView subtitleText,
      ConstraintLayout itemContainer, View itemDivider) {
    super(0, _root, _bindingComponent);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemContainer = itemContainer;
    this.itemDivider = itemDivider;
  }
}
