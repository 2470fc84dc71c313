/*
 * Holds a single IndicatorSeekBar, set once in the constructor, as the layout's only bound view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public abstract class SeekBarBinding extends ViewDataBinding {

    public final IndicatorSeekBar seekBar;

    public SeekBarBinding(Object _bindingComponent, View _root, IndicatorSeekBar seekBar) {
        super(0, _root, _bindingComponent);
        this.seekBar = seekBar;
    }
}
