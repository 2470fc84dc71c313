/*
 * Declares the abstract binding for a screen with a Toolbar, a RelativeLayout, a ConstraintLayout
 * and a content View, storing each in a public final field assigned once by the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so callers must cast it to use any layout-specific methods.
     */
    public final View contentView;
    public final ConstraintLayout constraintLayout;
    public final RelativeLayout relativeLayout;
    public final Toolbar toolbar;

    public ToolbarContainerBinding(Object _bindingComponent, View _root, View contentView, ConstraintLayout constraintLayout, RelativeLayout relativeLayout, Toolbar toolbar) {
        super(0, _root, _bindingComponent);
        this.contentView = contentView;
        this.constraintLayout = constraintLayout;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
    }
}
