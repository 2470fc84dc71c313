/*
 * Abstract holder of the views for a titled list screen with a data container and an empty-state
 * container. The constructor stores seven view references in final fields. viewmodel is public and
 * non-final, filled after construction, and subclasses supply refreshViews.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsharelocation.TripShareLocationViewModel;

public abstract class ListBinding extends ViewDataBinding {
    // A variable of the layout that its screen sets; the binding binds nothing from it.
    public TripShareLocationViewModel viewmodel;


    public final TextView titleText;

    public final View headerDivider;

    public final ConstraintLayout noDataContainer;

    public final ConstraintLayout listContainer;

    public final TextView emptyText;

    public final RecyclerView recyclerView;

    public final View bottomDivider;


    public ListBinding(Object component,
                          View root,
                          TextView titleText, View headerDivider,
                          ConstraintLayout noDataContainer, ConstraintLayout listContainer,
                          TextView emptyText,
                          RecyclerView recyclerView,
                          View divider) {

        super(0, root, component);

        // Most fields take the parameter of the same name; the one exception is bottomDivider.
        this.titleText = titleText;
        this.headerDivider = headerDivider;
        this.noDataContainer = noDataContainer;
        this.listContainer = listContainer;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        // bottomDivider receives the parameter named divider, the only field whose parameter has a
        // different name.
        this.bottomDivider = divider;
    }

    /**
     * Concrete subclasses must implement this, and nothing here calls it.
     */
    public abstract void refreshViews();
}
