/*
 * Holds final references to a list layout's views: title and subtitle text, an info image, their
 * container and a recycler list. Each is set once by the constructor, which passes the root view
 * and binding component on to ViewDataBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TextListBinding extends ViewDataBinding {
    public final TextView titleTv;

    public final ImageView infoIcon;

    public final ConstraintLayout supportCategoryLayout;

    public final TextView subtitleTv;

    public final RecyclerView supportCategoryList;

    public TextListBinding(Object bindingComponent, View root, TextView titleTv, ImageView infoIcon, ConstraintLayout supportCategoryLayout, TextView subtitleTv, RecyclerView supportCategoryList) {
        super(0, root, bindingComponent);
        this.titleTv = titleTv;
        this.infoIcon = infoIcon;
        this.supportCategoryLayout = supportCategoryLayout;
        this.subtitleTv = subtitleTv;
        this.supportCategoryList = supportCategoryList;
    }

    /**
     * Takes no argument, so each subclass implementation works only with what it already holds.
     */
    public abstract void setViewModel();
}
