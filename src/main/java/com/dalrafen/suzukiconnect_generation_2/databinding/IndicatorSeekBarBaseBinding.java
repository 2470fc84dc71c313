/*
 * Abstract binding base holding three text views and a custom seek bar, each supplied once by a
 * subclass constructor and exposed as a final public field.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public abstract class IndicatorSeekBarBaseBinding extends ViewDataBinding {

    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final IndicatorSeekBar seekBar;

    /**
     * Assigns each argument unchanged with no null check, so a null argument leaves that field
     * null for the binding's lifetime.
     */
    public IndicatorSeekBarBaseBinding(Object bindingComponent, View root, TextView primaryText, TextView secondaryText, TextView tertiaryText, IndicatorSeekBar seekBar) {
        super(0, root, bindingComponent
        );
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.seekBar = seekBar;
    }

}
