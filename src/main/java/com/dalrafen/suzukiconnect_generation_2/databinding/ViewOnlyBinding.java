/*
 * Abstract base binding that holds only a root view and a binding component, adding no fields or
 * methods of its own.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {
    public ViewOnlyBinding(Object _bindingComponent, View _root) {
        super(0, _root, _bindingComponent);
    }
}
