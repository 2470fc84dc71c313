package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding that holds two included layout bindings.
 */
public abstract class IncludedBindings extends ViewDataBinding {
    /**
     * Binding that declares no observable fields would pass this value.
     */
    public static final int DEFAULT_FLAGS = 0;

    public final ActiveDeviceBindingBase contentBinding;

    public final OtpVerificationBinding2 toolbarBinding;

    public IncludedBindings(Object component, View root, ActiveDeviceBindingBase contentBinding, OtpVerificationBinding2 toolbarBinding) {
        // Two observed fields are declared here, one for each included binding, unlike the other
        // bindings in this package, which pass 0.
        super(2, root, component);
        this.contentBinding = contentBinding;
        this.toolbarBinding = toolbarBinding;
    }
}
