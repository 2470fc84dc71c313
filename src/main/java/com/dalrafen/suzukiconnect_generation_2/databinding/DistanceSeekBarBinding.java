/*
 * Holds final references to the views of a distance seek bar layout: five icons, six labels and
 * one IndicatorSeekBar, each set once by the constructor for subclasses and callers to read.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public abstract class DistanceSeekBarBinding extends ViewDataBinding {
    public final ImageView icon250;
    public final TextView label250;
    public final ImageView icon375;
    public final TextView label375;
    public final TextView label500;
    public final ImageView icon500;
    public final TextView label625;
    public final ImageView icon625;
    public final TextView label750;
    public final ImageView icon750;
    public final TextView label875;
    public final IndicatorSeekBar seekBar;

  /**
   * Parameters come icons first, then labels, then the seek bar, with the binding component last;
   * this differs from the field order, so callers must pass arguments by this list and not by the
   * declarations above.
   */
  public DistanceSeekBarBinding(View _root,
    ImageView icon250, ImageView icon375, ImageView icon500, ImageView icon625, ImageView icon750, TextView label250, TextView label375, TextView label500, TextView label625, TextView label750, TextView label875, IndicatorSeekBar seekBar,
    Object _bindingComponent
  ) {
    super(0, _root, _bindingComponent);
    this.icon250 = icon250;
    this.label250 = label250;
    this.icon375 = icon375;
    this.label375 = label375;
    this.label500 = label500;
    this.icon500 = icon500;
    this.label625 = label625;
    this.icon625 = icon625;
    this.label750 = label750;
    this.icon750 = icon750;
    this.label875 = label875;
    this.seekBar = seekBar;
  }
}
