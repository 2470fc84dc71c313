/*
 * Holds final references to the views of one inflated layout: three buttons, two constraint
 * layouts, three plain views, two images and eight text views. It also offers a static inflate
 * factory that builds the binding through DataBindingUtil. A subclass calls the constructor with
 * views it has already found, and the constructor only stores them, so callers read widgets
 * straight from the fields with no lookup by id. DEFAULT_VALUE is fixed at 0 when the class loads.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class ButtonsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonSecond;

  @NonNull
  public final Button buttonThird;

  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ConstraintLayout layoutSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Arguments are matched by position, and most share a type with others (Button, View, TextView),
   * so swapping two of the same type still compiles but puts a view in the wrong field.
   */
  public ButtonsBinding(Object _bindingComponent, View _root, Button buttonFirst,
      Button buttonSecond, Button buttonThird, ConstraintLayout layoutFirst, View viewFirst,
      View viewSecond, View viewThird, ImageView imageFirst, ImageView imageSecond,
      ConstraintLayout layoutSecond, TextView textFirst, TextView textSecond, TextView textThird,
      TextView textFourth, TextView textFifth, TextView textSixth, TextView textSeventh,
      TextView textEighth) {
    super(0, _root, _bindingComponent);
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
    this.layoutFirst = layoutFirst;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layoutSecond = layoutSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
  }

  /**
   * Inflates R.layout.parking_slot_list_item; parent supplies layout params, and attachToParent
   * decides whether the new root is added to it. The result is cast to ButtonsBinding, so that
   * layout's binding must be this type or a subclass.
   */
  public static ButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.parking_slot_list_item, parent, attachToParent);
  }
}
