/*
 * Declares the abstract binding for a layout whose only exposed view is a ConstraintLayout, kept
 * in a public final field that a concrete subclass supplies through the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;

    public RootLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout constraintLayout2) {
        super(0, _root, _bindingComponent);
        this.constraintLayout = constraintLayout2;
    }
}
