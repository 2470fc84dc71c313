/*
 * Abstract holder whose one field, boundView, is typed Object. It is left null by the two-argument
 * constructor and set to a Button or a ConstraintLayout by the other two.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {

    /**
     * Stays null when the two-argument constructor is used; callers must cast it to the type they
     * passed in.
     */
    public Object boundView;

    public ViewBindingBase(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
    }

    public ViewBindingBase(Object bindingComponent, View root, Button button) {
        super(0, root, bindingComponent);
        this.boundView = button;
    }

    /**
     * This overload takes root first and bindingComponent last, unlike the other two constructors.
     */
    public ViewBindingBase(View root, ConstraintLayout boundView, Object bindingComponent) {
        super(0, root, bindingComponent);
        this.boundView = boundView;
    }
}
