/*
 * Abstract binding for a card layout that holds a ConstraintLayout container plus a title and a
 * description TextView, each stored once by the constructor. Its static inflate builds the card
 * from R.layout.statistics_item through DataBindingUtil.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class CardBinding extends ViewDataBinding {

    public final static int DEFAULT_FLAG = 0;
    @org.jetbrains.annotations.NotNull()
    public final ConstraintLayout container;
    @org.jetbrains.annotations.NotNull()
    public final TextView titleText;
    @org.jetbrains.annotations.NotNull()
    public final TextView descriptionText;

    /**
     * titleText and descriptionText share a type, so swapping those two arguments still compiles
     * but points each field at the other view.
     */
    public CardBinding(@org.jetbrains.annotations.Nullable()
            Object component, @org.jetbrains.annotations.NotNull()
            View root_, @org.jetbrains.annotations.NotNull()
            ConstraintLayout container, @org.jetbrains.annotations.NotNull()
            TextView titleText, @org.jetbrains.annotations.NotNull()
            TextView descriptionText) {
        super(0, root_, component);
        this.container = container;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so its result is cast to CardBinding on return and
        // throws ClassCastException if that layout's binding is not a CardBinding. With
        // attachToParent false the new root is not added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.statistics_item, parent, attachToParent);
    }
}
