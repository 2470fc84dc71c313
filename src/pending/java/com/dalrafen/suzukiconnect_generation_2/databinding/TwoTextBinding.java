package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with two text views. Subclasses refresh them through refreshViews.
 */
public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    public abstract void refreshViews();

    public TwoTextBinding(Object _bindingComponent, View _root, TextView primaryText, TextView secondaryText) {
        // The 0 passed to the superclass means this binding observes no local fields.
        super(0, _root, _bindingComponent);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
