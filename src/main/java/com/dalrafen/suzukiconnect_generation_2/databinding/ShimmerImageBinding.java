/*
 * Abstract holder for two views, a placeholder ImageView and a ShimmerFrameLayout, each stored
 * once in a final field after the root view and component go to ViewDataBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerImageBinding extends ViewDataBinding {

    public final ImageView placeholderImage;

    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerImageBinding(Object component, View root, ImageView placeholderImage, ShimmerFrameLayout shimmerLayout) {
        super(0, root, component);
        this.placeholderImage = placeholderImage;
        this.shimmerLayout = shimmerLayout;
    }
}
