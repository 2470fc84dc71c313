/*
 * Minimal abstract binding that holds no view references. Its constructor only hands the root view
 * and component to ViewDataBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    public PlainBinding(@org.jetbrains.annotations.Nullable()
                                          Object component, @org.jetbrains.annotations.NotNull()
                                          View root) {
        super(0, root, component);
    }
}
