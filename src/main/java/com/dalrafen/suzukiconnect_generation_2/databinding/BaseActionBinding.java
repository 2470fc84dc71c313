package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alerts.ui.AlertsViewModel;

/**
 * Base for action layouts. Subclasses supply refreshBindings.
 */
public abstract class BaseActionBinding extends ViewDataBinding {
    // A variable of the layout that its screen sets; the binding binds nothing from it.
    public AlertsViewModel viewModel;

    public BaseActionBinding(View root, Object bindingComponent) {
        // 0 observable fields tracked.
        super(0, root, bindingComponent);
    }

    public abstract void refreshBindings();
}
