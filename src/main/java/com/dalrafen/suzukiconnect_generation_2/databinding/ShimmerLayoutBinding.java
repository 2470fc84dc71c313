package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Represents the layout binding for shimmer effect in the UI.
 */
public abstract class ShimmerLayoutBinding extends ViewDataBinding {

    /**
     * The single view this layout exposes; callers start or stop the shimmer through it.
     */
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Constructs a new ShimmerLayoutBinding instance with the provided binding component, root view, and ShimmerFrameLayout.
     *
     * @param _bindingComponent The binding component responsible for data binding.
     * @param _root             The root view of the layout.
     * @param shimmerLayout     The ShimmerFrameLayout for the shimmer effect.
     */
    public ShimmerLayoutBinding(Object _bindingComponent, View _root, ShimmerFrameLayout shimmerLayout) {
        // 0 means no observable fields are tracked by this binding.
        super(0, _root, _bindingComponent);
        this.shimmerLayout = shimmerLayout;
    }
}
