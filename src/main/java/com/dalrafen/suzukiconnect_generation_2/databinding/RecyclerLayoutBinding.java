/*
 * Holds final references to the views of a layout with a close image, a sub-title, dividers,
 * nested constraint layouts and a recycler list. Each is set once by the constructor, which passes
 * the root view and binding component to ViewDataBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout cAccountLayout;

    public final ImageView returningAccountClose;

    public final RelativeLayout returningImage;

    public final View divider;

    public final ConstraintLayout returningAccountSubLayout;

    public final ConstraintLayout separator;

    /**
     * The constructor copies its supportCategorySubLayout parameter into this capitalised field,
     * so callers must use SupportCategorySubLayout.
     */
    public final ConstraintLayout SupportCategorySubLayout;

    public final RecyclerView listView;

    public final TextView returningSubTitle;

    public RecyclerLayoutBinding(Object bindingComponent, View root, ConstraintLayout cAccountLayout, ImageView returningAccountClose, RelativeLayout returningImage, View divider, ConstraintLayout returningAccountSubLayout, ConstraintLayout separator, ConstraintLayout supportCategorySubLayout, RecyclerView listView, TextView returningSubTitle) {
        super(0, root, bindingComponent);
        this.cAccountLayout = cAccountLayout;
        this.returningAccountClose = returningAccountClose;
        this.returningImage = returningImage;
        this.divider = divider;
        this.returningAccountSubLayout = returningAccountSubLayout;
        this.separator = separator;
        this.SupportCategorySubLayout = supportCategorySubLayout;
        this.listView = listView;
        this.returningSubTitle = returningSubTitle;
    }

    /**
     * Declared without a parameter, so each subclass implementation cannot receive a view model
     * through this call.
     */
    public abstract void setViewModel();
}
