/*
 * Abstract holder of the views for a settings row that has a header, a sub-header, a toggle switch
 * with its label and note, a button and dividers. The constructor stores ten view references in
 * final fields, and subclasses implement refreshViews. Several fields are named differently from
 * the parameters that feed them, so callers must pass views by position.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsToggleBinding extends ViewDataBinding {

    /**
     * The fields are final and assigned only in the constructor.
     */
    public final Button button;

    public final TextView subHeader;

    public final View divider1;

    public final ConstraintLayout layoutContainer;

    public final TextView header;

    public final SwitchCompat switchOfNv;

    public final TextView switchText;

    public final TextView toggleSwitchNote;

    public final View dividerTop;

    public final View dividerBottom;

    public SettingsToggleBinding(Object component, View root,
                                    Button buttonSettingsToggle,
                                    TextView textSettingsToggleHeader,
                                    View dividerId,
                                    ConstraintLayout layoutToggleSwitch,
                                    TextView textSettingsToggleSubHeader,
                                    SwitchCompat switchSettingsToggle,
                                    TextView textSettingsToggle,
                                    TextView textSettingsToggleNote,
                                    View dividerIdTop,
                                    View dividerIdBottom) {

        super(0, root, component);

        this.button = buttonSettingsToggle;
        // subHeader receives textSettingsToggleHeader, and header receives
        // textSettingsToggleSubHeader, so a caller must follow the parameter order rather than the
        // field names.
        this.subHeader = textSettingsToggleHeader;
        this.divider1 = dividerId;

        this.layoutContainer = layoutToggleSwitch;
        this.header = textSettingsToggleSubHeader;
        // switchOfNv receives switchSettingsToggle, the only SwitchCompat in the set.
        this.switchOfNv = switchSettingsToggle;

        this.switchText = textSettingsToggle;
        this.toggleSwitchNote = textSettingsToggleNote;

        this.dividerTop = dividerIdTop;
        this.dividerBottom = dividerIdBottom;
    }

    /**
     * Subclasses must implement this, and nothing in this class calls it.
     */
    public abstract void refreshViews();

}
