/*
 * Abstract holder for a layout's container and divider views, both stored once by the constructor
 * in final fields.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.view.View divider;

    public LayoutBaseBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout container
        , android.view.View divider
    ) {
        super(0, _root, _bindingComponent);
        this.container = container;
        this.divider = divider;
    }
}
