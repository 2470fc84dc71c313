package com.dalrafen.suzukiconnect_generation_2.util.seekbar;

/** Hears an {@link IndicatorSeekBar}'s drags: their start, each progress change and their end. */
public interface OnSeekChangeListener {

    /** The progress changed while the user drags the thumb. */
    void onSeeking(SeekParams seekParams);

    /**
     * Called on touch down, before the drag's first onSeeking.
     */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /**
     * Called on release or cancel, after the drag's last onSeeking.
     */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
