/*
 * Holds final references to six text views, five images and one IndicatorSeekBar from a single
 * layout. The constructor stores them, and callers read them directly from the fields.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public abstract class IndicatorSeekBarBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final IndicatorSeekBar indicatorSeekBar;

  /**
   * Unlike the other bindings here, the root comes first and the binding component last. The
   * images are passed before the texts, while the fields interleave them. Each text or image
   * argument shares its type with several others, so a misordered call compiles and fills the
   * wrong field.
   */
  public IndicatorSeekBarBinding2(View _root, ImageView imageFirst,
      ImageView imageSecond, ImageView imageThird, ImageView imageFourth, ImageView imageFifth,
      TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth,
      TextView textFifth, TextView textSixth, IndicatorSeekBar indicatorSeekBar,
      Object _bindingComponent) {
    super(0, _root, _bindingComponent);
    this.textFirst = textFirst;
    this.imageFirst = imageFirst;
    this.textSecond = textSecond;
    this.imageSecond = imageSecond;
    this.textThird = textThird;
    this.imageThird = imageThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.imageFourth = imageFourth;
    this.textSixth = textSixth;
    this.imageFifth = imageFifth;
    this.indicatorSeekBar = indicatorSeekBar;
  }
}
