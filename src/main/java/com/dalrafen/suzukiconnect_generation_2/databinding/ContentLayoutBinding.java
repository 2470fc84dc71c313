/*
 * Holds final references to the views of a content layout with a header, top, content, footer and
 * bottom sections, so code reaches each view without lookups. A concrete subclass resolves the
 * views and passes them to the constructor, which stores each one. Every field is marked @NonNull,
 * so the subclass must supply a real view for each parameter. Binding a model is left to the
 * subclass through setViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  public ContentLayoutBinding(final Object _bindingComponent, final View _root,
      final ConstraintLayout topLayout,
      final ConstraintLayout bottomLayout, final TextView titleText, final ImageView iconImage,
      final View divider, final RelativeLayout headerLayout, final ConstraintLayout contentLayout,
      final ConstraintLayout footerLayout, final RecyclerView recyclerList,
      final TextView subtitleText, final TextView captionText) {
    // The base constructor runs first, so the view fields are still unset while the base class
    // does its own setup.
    super(0, _root, _bindingComponent);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.recyclerList = recyclerList;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  /**
   * Takes no argument, so each subclass decides where the model it binds comes from.
   */
  public abstract void setViewModel();
}
