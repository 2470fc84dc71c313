/*
 * Base binding for a list item with title, subtitle and price texts, an icon image and a
 * containing ConstraintLayout; the constructor stores each view once in a public final field for
 * subclasses and callers.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLocationItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final ConstraintLayout containerLayout;
    public final TextView priceText;

    /**
     * Three TextView parameters sit among the arguments, so swapping titleText, subtitleText and
     * priceText compiles but binds the wrong views.
     */
    public AbstractLocationItemBinding(Object _bindingComponent, View _root, TextView titleText, TextView subtitleText,
                                       ImageView iconImage, ConstraintLayout containerLayout, TextView priceText) {
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.priceText = priceText;
    }
}
