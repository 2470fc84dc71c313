/*
 * Holds the views of a toggle row, a ConstraintLayout, an icon ImageView, a separator View, a
 * SwitchCompat and a title TextView, each set once by the constructor, plus a static DEFAULT_VALUE
 * of 0.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final android.widget.ImageView iconImage;
    public final android.view.View separatorView;
    public final androidx.appcompat.widget.SwitchCompat toggleSwitch;
    public final android.widget.TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The icon ImageView is the last parameter although its field is declared second, so argument
     * order must follow this signature.
     */
    public SwitchItemBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout layout, android.view.View separatorView, androidx.appcompat.widget.SwitchCompat toggleSwitch, android.widget.TextView titleText, android.widget.ImageView iconImage) {
        super(0, _root, _bindingComponent);
        this.layout = layout;
        this.iconImage = iconImage;
        this.separatorView = separatorView;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
    }
}
