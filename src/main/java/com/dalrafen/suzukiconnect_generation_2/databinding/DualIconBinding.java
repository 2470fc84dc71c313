/*
 * Gives typed access to an item layout holding an image, a label and two nested text bindings. Its
 * inflate method builds that layout through DataBindingUtil, which creates the concrete subclass.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class DualIconBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  public final AbstractTextBinding primaryIcon;

  public final ImageView iconImage;

  public final TextView labelText;

  public final AbstractTextBinding secondaryIcon;

  public DualIconBinding(Object _bindingComponent, View _root,
      AbstractTextBinding primaryIcon, ImageView iconImage, TextView labelText,
      AbstractTextBinding secondaryIcon) {
    super(2, _root, _bindingComponent);
    this.primaryIcon = primaryIcon;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.secondaryIcon = secondaryIcon;
  }

  /**
   * Inflates item_health_sub_parameter and casts the result to DualIconBinding, so that layout's
   * binding must extend this class or a ClassCastException follows. With attachToParent true, the
   * new root is added to parent.
   */
  public static DualIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.item_health_sub_parameter, parent, attachToParent);
  }
}
