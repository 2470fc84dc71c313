package com.dalrafen.suzukiconnect_generation_2.util.customView;

import android.content.Context;
import android.util.AttributeSet;

/** The defroster row's check box: the same states as {@link CheckboxTriStates}. */
public class CheckboxTriStateDefroster extends CheckboxTriStates {

    public CheckboxTriStateDefroster(Context context, AttributeSet attrs) {
        // Adds no behaviour of its own. Every state rule is in CheckboxTriStates.
        super(context, attrs);
    }
}
