package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the action bar layouts: the toolbar, the action bar content inside it, the
 * blur overlay and the root layout.
 */
public abstract class ToolbarBindingBase extends ViewDataBinding {

    public final View contentView;
    public final ConstraintLayout constraintLayout;
    public final RelativeLayout relativeLayout;
    public final Toolbar toolbar;

    /**
     * The three layout parameters have distinct types, so passing them out of order fails at
     * compile time. contentView is the exception: it accepts any View, so a wrong view there still
     * compiles.
     */
    public ToolbarBindingBase(Object bindingComponent, View root, View contentView, ConstraintLayout constraintLayout,
                              RelativeLayout relativeLayout, Toolbar toolbar) {
        super(0, root, bindingComponent);
        this.contentView = contentView;
        this.constraintLayout = constraintLayout;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
    }
}
