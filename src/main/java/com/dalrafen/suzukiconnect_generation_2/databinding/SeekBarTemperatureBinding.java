/*
 * Abstract binding base exposing three text views and an IndicatorSeekBar as public final fields.
 * Subclasses pass these views in through the constructor, where each is assigned once.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public abstract class SeekBarTemperatureBinding extends ViewDataBinding  {

    // views
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final IndicatorSeekBar seekBar;

    /**
     * Arguments are assigned to the fields of the same name, in the order textFirst, textSecond,
     * textThird, then seekBar.
     */
    public SeekBarTemperatureBinding(Object bindingComponent, View root, TextView textFirst,
                              TextView textSecond, TextView textThird, IndicatorSeekBar seekBar) {
        super(0, root, bindingComponent);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.seekBar = seekBar;
    }


}
