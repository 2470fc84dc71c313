package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a divider, a footer and a nested binding for an included layout.
 */
public abstract class IncludedSectionBinding extends ViewDataBinding {

    public IncludedSectionBinding(Object bindingComponent, View root, View divider, PlaceholderBinding includedBinding, View footerView) {
       // One observable field is reserved, which matches the single nested binding.
       super(1, root, bindingComponent);
       this.divider = divider;
       this.includedBinding = includedBinding;
       this.footerView = footerView;
    }

    public final View divider;
    public final View footerView;
    public final PlaceholderBinding includedBinding;
}
