/*
 * Inflates R.layout.fragment_smart_watch_setting through DataBindingUtil and exposes, as final
 * fields, the content and toolbar child bindings handed to its constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

/**
 * Binding that holds two included layout bindings.
 */
public abstract class IncludedBindings extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final ActiveDeviceBindingBase contentBinding;

    public final OtpVerificationBinding2 toolbarBinding;

    public IncludedBindings(Object component, View root, ActiveDeviceBindingBase contentBinding, OtpVerificationBinding2 toolbarBinding) {
        super(2, root, component);
        this.contentBinding = contentBinding;
        this.toolbarBinding = toolbarBinding;
    }

    public static IncludedBindings inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_smart_watch_setting, parent, attachToParent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    public static IncludedBindings inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
