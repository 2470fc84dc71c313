/*
 * Exposes the views of a row layout with an icon, label, value, arrow and divider, and inflates
 * shared_location_item as this type.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class ItemRowBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  public final TextView labelText;

  public final ConstraintLayout containerLayout;

  public final ImageView iconImage;

  public final View dividerView;

  public final ImageView arrowImage;

  public final TextView valueText;

  /**
   * The parameter order differs from the field order, with _root first and _bindingComponent last.
   * Because iconImage and arrowImage are both ImageViews, and labelText and valueText are both
   * TextViews, swapping either pair still compiles but wires the wrong views.
   */
  public ItemRowBinding(View _root, View dividerView, ImageView iconImage,
      ImageView arrowImage, TextView labelText, TextView valueText,
      ConstraintLayout containerLayout, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
    this.labelText = labelText;
    this.containerLayout = containerLayout;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.arrowImage = arrowImage;
    this.valueText = valueText;
  }

  /**
   * Casts the inflated binding to ItemRowBinding, so the layout's generated class must extend this
   * one.
   */
  public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.shared_location_item, parent, attachToParent);
  }
}
