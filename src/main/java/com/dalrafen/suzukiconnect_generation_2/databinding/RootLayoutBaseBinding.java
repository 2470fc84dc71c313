/*
 * Abstract data-binding base that holds one ConstraintLayout field, set once in the constructor,
 * and passes zero, the root and the binding component to ViewDataBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public RootLayoutBaseBinding(View root, ConstraintLayout rootLayout, Object bindingComponent) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
    }
}
