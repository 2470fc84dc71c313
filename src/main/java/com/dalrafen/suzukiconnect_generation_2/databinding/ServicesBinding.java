/*
 * Abstract base binding for a services screen. It holds a placeholder view, a container, a list,
 * two flippers, a linear layout and a search view as final fields set once by the constructor. It
 * also requires subclasses to implement refreshViews.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServicesBinding  extends ViewDataBinding {

    public final View placeholderView;

    public final ConstraintLayout layout;

    public final RecyclerView recyclerView;

    public final ViewFlipper flipper;

    public final LinearLayout linearLayout;
    public final ViewFlipper secondFlipper;

    public final SearchView searchView;

    /**
     * Subclasses must pass the search view before the second flipper, unlike the field declaration
     * order.
     */
    public ServicesBinding(Object _bindingComponent, View _root,View view, ConstraintLayout layout , RecyclerView recycler , ViewFlipper flipper, LinearLayout linearLayout,
                              SearchView searchView, ViewFlipper secondFlipper) {
        // Zero local fields means no observable fields are watched.
        super(0, _root, _bindingComponent);
        this.placeholderView = view;
        this.layout = layout;
        this.recyclerView = recycler;

        this.flipper = flipper;
        this.linearLayout = linearLayout;
        this.searchView = searchView;
        this.secondFlipper = secondFlipper;
    }

    /**
     * Each concrete subclass decides what refreshing its views means; nothing here calls it.
     */
    public abstract void refreshViews();
}
