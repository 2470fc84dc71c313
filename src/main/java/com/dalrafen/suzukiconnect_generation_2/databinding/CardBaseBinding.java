/*
 * Holds typed references to a card's container, icon, two dividers and title text, each set once
 * by the constructor. A static inflate builds a layout through DataBindingUtil and returns it as
 * this type.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class CardBaseBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block below, so the value is in place before any instance is built or
     * inflate runs.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final android.widget.TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardBaseBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView icon
        , android.view.View topDivider
        , android.view.View bottomDivider
        , android.widget.TextView titleText
    ) {
        super(0, _root, _bindingComponent);
        this.container = container;
        this.icon = icon;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
    }

    /**
     * Inflates add_stop_planned_trip_item and returns the binding that DataBindingUtil creates for
     * it. Because the return type is inferred as CardBaseBinding, a binding of any other class
     * fails here with ClassCastException. With attachToParent true, the new root is added to
     * parent.
     */
    public static CardBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.add_stop_planned_trip_item, parent, attachToParent);
    }
}
