/*
 * Keeps final references to eleven constraint layouts, one image and three text views of a single
 * layout. They are set once in the constructor and can never be reassigned. Subclasses must also
 * implement runBindings, the only abstract method here.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintGridBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final ConstraintLayout layoutSecond;

  @NonNull
  public final ConstraintLayout layoutThird;

  @NonNull
  public final ConstraintLayout layoutFourth;

  @NonNull
  public final ConstraintLayout layoutFifth;

  @NonNull
  public final ConstraintLayout layoutSixth;

  @NonNull
  public final ConstraintLayout layoutSeventh;

  @NonNull
  public final ConstraintLayout layoutEighth;

  @NonNull
  public final ConstraintLayout layoutNinth;

  @NonNull
  public final ConstraintLayout layoutTenth;

  @NonNull
  public final ConstraintLayout layoutEleventh;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * All eleven layout arguments share the ConstraintLayout type, so layoutFirst through
   * layoutEleventh must be passed in the order the fields expect; a swap still compiles and
   * silently mislabels the views.
   */
  public ConstraintGridBinding(Object _bindingComponent, View _root, ConstraintLayout layoutFirst,
      ConstraintLayout layoutSecond, ConstraintLayout layoutThird, ConstraintLayout layoutFourth,
      ConstraintLayout layoutFifth, ConstraintLayout layoutSixth, ConstraintLayout layoutSeventh,
      ConstraintLayout layoutEighth, ConstraintLayout layoutNinth, ConstraintLayout layoutTenth,
      ConstraintLayout layoutEleventh, ImageView imageView, TextView textFirst, TextView textSecond,
      TextView textThird) {
    // The super call must come first; the assignments after it only store references and do no
    // work on the views themselves.
    super(0, _root, _bindingComponent);
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.layoutFifth = layoutFifth;
    this.layoutSixth = layoutSixth;
    this.layoutSeventh = layoutSeventh;
    this.layoutEighth = layoutEighth;
    this.layoutNinth = layoutNinth;
    this.layoutTenth = layoutTenth;
    this.layoutEleventh = layoutEleventh;
    this.imageView = imageView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  /**
   * Takes no parameters and returns nothing; every concrete subclass has to supply the body.
   */
  public abstract void runBindings();
}
