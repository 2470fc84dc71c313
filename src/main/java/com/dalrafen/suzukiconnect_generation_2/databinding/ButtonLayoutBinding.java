/*
 * Abstract holder that stores a button layout's views and its two nested holders, LoaderBinding
 * and TextViewsBaseBinding, once in the constructor; a concrete subclass supplies refreshViews and
 * the binding logic.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonLayoutBinding extends ViewDataBinding {

    public final View dividerView;
    public final Button actionButton;
    public final LoaderBinding loader;
    public final ConstraintLayout rootLayout;
    public final TextViewsBaseBinding textViews;

    /**
     * The parameter order differs from the field order, so callers must pass rootLayout,
     * textViews, actionButton, dividerView and loader in exactly this sequence.
     */
    public ButtonLayoutBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextViewsBaseBinding textViews, Button actionButton, View dividerView, LoaderBinding loader) {
        super(2, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.textViews = textViews;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
        this.loader = loader;
    }

    public abstract void refreshViews();
}
