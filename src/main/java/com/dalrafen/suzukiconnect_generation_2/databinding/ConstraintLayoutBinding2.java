/*
 * Holds one ConstraintLayout reference for a layout binding that passes 0 as the first base
 * argument, with the root view and binding component going to the ViewDataBinding base.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding2 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintLayoutBinding2(View _root, ConstraintLayout rootLayout2, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout2;
    }
}
