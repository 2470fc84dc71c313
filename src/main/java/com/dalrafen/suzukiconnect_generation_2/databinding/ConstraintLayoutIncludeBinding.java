/*
 * Exposes a layout's root ConstraintLayout together with the binding of an included
 * SearchListBinding layout, so callers reach the included views through includedBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutIncludeBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final SearchListBinding includedBinding;

    public ConstraintLayoutIncludeBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout2, SearchListBinding includedBinding2) {
        // This class passes 1 as the first base argument, where ConstraintLayoutBinding2 passes 0.
        super(1, _root, _bindingComponent);
        this.rootLayout = rootLayout2;
        this.includedBinding = includedBinding2;
    }
}
