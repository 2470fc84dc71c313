package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the active smart-watch device row: the device name, its last active time and
 * the logout button.
 */
public abstract class ActiveDeviceBindingBase extends ViewDataBinding {

    public final AppCompatTextView deviceNameText;
    public final AppCompatTextView lastActiveText;
    public final AppCompatTextView logoutButton;

    /**
     * The views arrive already found, and each is stored once in a final field.
     */
    public ActiveDeviceBindingBase(Object bindingComponent, View root, AppCompatTextView deviceNameText,
                                   AppCompatTextView lastActiveText, AppCompatTextView logoutButton) {
        // Zero observable slots, because this base tracks no observable fields.
        super(0, root, bindingComponent);
        this.deviceNameText = deviceNameText;
        this.lastActiveText = lastActiveText;
        this.logoutButton = logoutButton;
    }
}
