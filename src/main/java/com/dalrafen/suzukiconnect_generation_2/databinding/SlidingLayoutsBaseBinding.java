/*
 * Abstract binding for a sliding layout that holds final references to an outer container, an
 * included shimmer-image binding, a divider view and a content layout, all passed once by a
 * subclass constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SlidingLayoutsBaseBinding extends ViewDataBinding {

    public final ConstraintLayout containerLayout;
    public final ShimmerImageBinding includedBinding;
    public final View divider;
    public final ConstraintLayout contentLayout;

    public SlidingLayoutsBaseBinding(Object lifecycleOwner, View root, ConstraintLayout containerLayout, ShimmerImageBinding includedBinding, View divider, ConstraintLayout contentLayout) {
        super(1, root, lifecycleOwner);
        this.containerLayout = containerLayout;
        this.includedBinding = includedBinding;
        this.divider = divider;
        this.contentLayout = contentLayout;
    }
}
