/*
 * Base binding for a layout made of a root ConstraintLayout and one title TextView. The
 * constructor keeps both in public final fields, and the class adds no methods, so subclasses
 * supply all binding behaviour.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ConstraintLayout rootLayout;

    public AbstractTextBinding(Object _bindingComponent, View _root, TextView titleText, ConstraintLayout rootLayout) {
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }
}
