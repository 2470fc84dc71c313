/*
 * Holds final references to a root constraint layout, two images, a plain view and three text
 * views. It also provides a static inflate factory that builds the binding for
 * R.layout.trip_shared_history_location_item through DataBindingUtil.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class ItemDetailBinding extends ViewDataBinding {
  /**
   * Assigned 0 exactly once, in the static initializer, when the class loads.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  static {
    DEFAULT_VALUE = 0;
  }

  public ItemDetailBinding(Object _bindingComponent, View _root, ConstraintLayout layoutRoot,
      ImageView imageFirst, View viewFirst, ImageView imageSecond, TextView textFirst,
      TextView textSecond, TextView textThird) {
    super(0, _root, _bindingComponent);
    this.layoutRoot = layoutRoot;
    this.imageFirst = imageFirst;
    this.viewFirst = viewFirst;
    this.imageSecond = imageSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  /**
   * parent only supplies layout params unless attachToParent is true. The result is cast to
   * ItemDetailBinding, so the layout's binding must be this type or a subclass.
   */
  public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.trip_shared_history_location_item, parent, attachToParent);
  }
}
