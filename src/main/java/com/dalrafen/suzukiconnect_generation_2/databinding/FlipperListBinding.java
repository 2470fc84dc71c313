/*
 * Abstract holder for a layout's recycler view, secondary view, container and flipper, which a
 * subclass passes to the constructor once the views are mapped; setViewModel is left for that
 * subclass to implement.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.AllServicesHistoryViewModel;

public abstract class FlipperListBinding extends ViewDataBinding {
    // A variable of the layout that its screen sets; the binding binds nothing from it.
    public AllServicesHistoryViewModel viewModel;

    public final RecyclerView recyclerView;

    public final View secondaryView;

    public final ConstraintLayout container;

    /**
     * The ViewFlipper, which shows one of its children at a time.
     */
    public final ViewFlipper flipper;

    public FlipperListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,
                              View secondaryView, ConstraintLayout container, ViewFlipper flipper) {
        super(0, _root, _bindingComponent);
        this.recyclerView = recyclerView;
        this.secondaryView = secondaryView;
        this.container = container;
        this.flipper = flipper;
    }

    public abstract void setViewModel();
}
