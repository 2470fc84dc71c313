package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final ImageView icon;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ImageTextBinding(Object _bindingComponent, View _root, ImageView icon2, TextView primaryText2, TextView secondaryText2) {
        // No observables are tracked, so data changes reach these views only through an explicit
        // rebind.
        super(0, _root, _bindingComponent);
        this.icon = icon2;
        this.primaryText = primaryText2;
        this.secondaryText = secondaryText2;
    }
}
