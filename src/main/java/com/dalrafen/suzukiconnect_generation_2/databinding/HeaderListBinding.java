/*
 * Exposes the views of a list screen: a header with an icon, a body holding a RecyclerView and
 * title, a footer, and a toolbar that is itself a nested ShimmerLayoutBinding. The constructor
 * only stores them, and subclasses do any binding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderListBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final LinearLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final RecyclerView itemList;

  public final TextView titleText;

  public final ConstraintLayout footerLayout;

  /**
   * A nested binding, not a View; reach its own views through its fields.
   */
  public final ShimmerLayoutBinding toolbar;

  public HeaderListBinding(Object _bindingComponent, View _root,
      ImageView iconImage, LinearLayout headerLayout, ConstraintLayout bodyLayout,
      RecyclerView itemList, TextView titleText, ConstraintLayout footerLayout,
      ShimmerLayoutBinding toolbar) {
    super(1, _root, _bindingComponent);
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.itemList = itemList;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
  }
}
