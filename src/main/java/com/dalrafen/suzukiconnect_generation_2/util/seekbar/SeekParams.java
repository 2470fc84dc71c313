package com.dalrafen.suzukiconnect_generation_2.util.seekbar;

/** What an {@link IndicatorSeekBar} reports while its thumb is dragged. */
public class SeekParams {

    /** The progress the thumb has reached. */
    public final int progress;

    /**
     * The rounded progress at the change, within the bar's min..max.
     */
    public SeekParams(int progress) {
        this.progress = progress;
    }
}
