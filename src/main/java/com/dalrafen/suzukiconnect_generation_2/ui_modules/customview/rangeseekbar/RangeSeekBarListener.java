package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar;

/** Hears the values a {@link FilterRangeSeekbar} selects as the user drags its thumbs. */
public interface RangeSeekBarListener {

    /**
     * Values are on the screen's raw scale, with min never above max.
     */
    void onRangeChanged(Number min, Number max);
}
