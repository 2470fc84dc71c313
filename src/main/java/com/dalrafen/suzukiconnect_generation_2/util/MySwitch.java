package com.dalrafen.suzukiconnect_generation_2.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The on/off switch of the valet alert rows. */
public class MySwitch extends SwitchCompat {

    /**
     * Only the constructor the layout inflater uses, so the switch comes from layout XML.
     */
    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
