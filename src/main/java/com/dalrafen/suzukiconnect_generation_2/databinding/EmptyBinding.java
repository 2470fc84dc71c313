/*
 * Abstract holder with no view fields; it only forwards the root and binding component to
 * ViewDataBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

    public EmptyBinding(Object bindingComponent, View root){
        super(0, root, bindingComponent);
    }
}
