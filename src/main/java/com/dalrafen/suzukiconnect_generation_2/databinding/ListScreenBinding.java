/*
 * Abstract holder for a list screen's views, kept as public final fields, with executeRefresh left
 * for a subclass to define.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final ConstraintLayout headerLayout;
    public final ImageView logoImage;
    /**
     * Held as a plain View, so any view type fits this slot.
     */
    public final View divider;
    public final RelativeLayout toolbarLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout contentLayout;
    public final RecyclerView itemList;
    public final TextView emptyText;

    /**
     * Four ConstraintLayout parameters share a type, so swapping any two compiles but stores the
     * wrong view; callers must keep this order.
     */
    public ListScreenBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
                                TextView titleText, ConstraintLayout headerLayout, ImageView logoImage,
                                View divider, RelativeLayout toolbarLayout, ConstraintLayout bottomLayout,
                                ConstraintLayout contentLayout, RecyclerView itemList, TextView emptyText) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.divider = divider;
        this.toolbarLayout = toolbarLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    /**
     * Declared without a body; each concrete subclass decides what a refresh does.
     */
    public abstract void executeRefresh();
}
