/*
 * Abstract base shared by several button-panel layouts, where each constructor fills the same
 * three fields with different kinds of objects. Code that reads the fields has to know which
 * constructor built the instance.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

// Shared by several layouts; the fields hold different widget types depending on the constructor used.
public abstract class ButtonPanelBinding3 extends ViewDataBinding {

    /**
     * Declared as Object because it can hold a Button, an ImageView or a LayoutBaseBinding. Check
     * it with instanceof before casting.
     */
    public final Object actionButton;
    @NonNull
    public final View parentLayout;
    /**
     * Set only by the third constructor and stays null after the other two. It is also the only
     * non-final field.
     */
    public View divider;

    public ButtonPanelBinding3(Object component, View root, Button actionButton, ConstraintLayout parentLayout) {
        super(0, root, component);
        this.actionButton = actionButton;
        this.parentLayout = parentLayout;
    }

    public ButtonPanelBinding3(Object component, View root, ImageView actionButton, ConstraintLayout parentLayout) {
        super(0, root, component);
        this.actionButton = actionButton;
        this.parentLayout = parentLayout;
    }

    public ButtonPanelBinding3(Object component, View root, LayoutBaseBinding layoutBaseBinding, ImageView imageView, View divider) {
        // Passes 1 to the base here, where the two widget-only constructors pass 0. This matches
        // the single included binding this constructor takes.
        super(1, root, component);
        this.actionButton = layoutBaseBinding;
        this.parentLayout = imageView;
        this.divider = divider;
    }
}
