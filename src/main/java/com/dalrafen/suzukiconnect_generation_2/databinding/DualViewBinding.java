/*
 * Abstract holder that stores two plain views and two nested holders, PlainBinding and
 * LayoutBaseBinding; the fields are set once by the constructor and never reassigned.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DualViewBinding extends ViewDataBinding {

    public final PlainBinding plainLayout;
    public final LayoutBaseBinding baseLayout;
    public final View firstView;
    public final View secondView;

    /**
     * The argument order (baseLayout, firstView, plainLayout, secondView) differs from the field
     * order, so callers must follow the signature.
     */
    public DualViewBinding(Object bindingComponent, View root, LayoutBaseBinding baseLayout, View firstView, PlainBinding plainLayout, View secondView) {
        super(2, root, bindingComponent);
        this.baseLayout = baseLayout;
        this.firstView = firstView;
        this.plainLayout = plainLayout;
        this.secondView = secondView;
    }
}
