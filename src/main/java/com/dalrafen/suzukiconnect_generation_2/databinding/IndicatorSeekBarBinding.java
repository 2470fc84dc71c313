/*
 * Abstract holder for a seek bar layout's views: a title, start and end labels and an
 * IndicatorSeekBar, filled in once by a concrete subclass through the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public abstract class IndicatorSeekBarBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView startText;
    public final TextView endText;
    public final IndicatorSeekBar indicatorSeekBar;

    /**
     * The start and end labels share the TextView type, so passing them in swapped order compiles
     * unnoticed.
     */
    public IndicatorSeekBarBinding(Object localFieldId, View root, TextView titleText, TextView startText, TextView endText, IndicatorSeekBar indicatorSeekBar) {
        super(0, root, localFieldId);
        this.titleText = titleText;
        this.startText = startText;
        this.endText = endText;
        this.indicatorSeekBar = indicatorSeekBar;
    }
}
