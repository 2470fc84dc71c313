package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for action layouts. Subclasses supply refreshBindings.
 */
public abstract class BaseActionBinding extends ViewDataBinding {

    public BaseActionBinding(View root, Object bindingComponent) {
        // 0 observable fields tracked.
        super(0, root, bindingComponent);
    }

    public abstract void refreshBindings();
}
