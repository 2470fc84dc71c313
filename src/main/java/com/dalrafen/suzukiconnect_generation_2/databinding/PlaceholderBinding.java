/*
 * Abstract binding with no view fields of its own; its constructor only passes the root view and
 * binding component on to ViewDataBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {

    public PlaceholderBinding(final Object _bindingComponent,
                              final View _root) {
        super(0, _root, _bindingComponent);
    }

}
