/*
 * Abstract holder for a list screen's button, icon, root layout, RecyclerView and title, which a
 * subclass fills through the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GeofenceListBinding extends ViewDataBinding {

    public final Button actionButton;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final RecyclerView itemList;
    public final TextView titleText;

    /**
     * Stores each view exactly as passed; the subclass must give them in this parameter order.
     */
    public GeofenceListBinding(Object obj, View root, Button actionButton, ImageView iconImage, ConstraintLayout rootLayout, RecyclerView itemList, TextView titleText) {
        super(0, root, obj);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.titleText = titleText;
    }
}
