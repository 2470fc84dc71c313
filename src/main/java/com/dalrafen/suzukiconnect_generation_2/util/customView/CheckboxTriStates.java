package com.dalrafen.suzukiconnect_generation_2.util.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box of the climate-control rows. Besides off (0) and on (1) it holds the two states the
 * screens set from the vehicle's reported status while a feature runs: -1 (on, locked) and 2
 * (off, locked); the screens disable the box for those. A click cycles off -> on -> off, and the
 * checked-change listener hears every change between off and on, whether made by a click,
 * {@link #setChecked} or {@link #setState}; a change into a locked state is not reported.
 */
public class CheckboxTriStates extends AppCompatCheckBox {

    private int state;
    /**
     * Kept here instead of handed to super, so only setState decides what the listener hears.
     */
    private OnCheckedChangeListener listener;

    public CheckboxTriStates(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        boolean checked = state == 1 || state == -1;
        // Worked out before super.setChecked, after which isChecked already equals checked and no
        // change would ever show.
        boolean changed = checked != isChecked();
        this.state = state;
        super.setChecked(checked);
        // Example: -1 to 0 is reported as unchecked, but 1 to 2 is not reported though it unchecks
        // the box.
        if (changed && listener != null && (state == 0 || state == 1)) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        setState(checked ? 1 : 0);
    }

    @Override
    public void toggle() {
        // A click on a locked box follows its checked value: -1 goes to 0, and 2 goes to 1.
        setState(isChecked() ? 0 : 1);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
