/*
 * Base for a layout binding that holds no view fields; a subclass passes only the binding
 * component and the root.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewBinding extends ViewDataBinding {

    public SimpleViewBinding(Object _bindingComponent, View _root) {
        super(0, _root, _bindingComponent); // No local fields in this layout
    }
}
