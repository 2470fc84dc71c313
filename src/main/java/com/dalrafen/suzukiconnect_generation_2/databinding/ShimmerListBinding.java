/*
 * Keeps final references to a list screen's views, among them a ShimmerFrameLayout from the
 * Facebook Shimmer library next to the RecyclerView and title text, all supplied once through the
 * constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerListBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final LinearLayout layoutLinear;
    /**
     * Holds the shimmer container itself; starting or stopping its animation is not done here.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final ConstraintLayout layoutConstraint;
    public final RecyclerView listItems;
    public final TextView textTitle;


    public ShimmerListBinding(Object bindingComponent, View root, ImageView imageView, LinearLayout layoutLinear, ShimmerFrameLayout shimmerLayout, ConstraintLayout layoutConstraint, RecyclerView listItems, TextView textTitle) {
        // 0 because none of the fields is a nested binding.
        super(0, root, bindingComponent);
        this.imageView = imageView;
        this.layoutLinear = layoutLinear;
        this.shimmerLayout = shimmerLayout;
        this.layoutConstraint = layoutConstraint;
        this.listItems = listItems;
        this.textTitle = textTitle;
    }


}
