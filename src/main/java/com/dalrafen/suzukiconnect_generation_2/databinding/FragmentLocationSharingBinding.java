package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the location-sharing screen: a CoordinatorLayout that includes the recenter buttons and
 * the sharing sheet as nested bindings.
 */
public abstract class FragmentLocationSharingBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;

    public final AppBarBinding recenterGps;

    public final TripEditFormBinding content;

    /**
     * The two nested bindings are stored as given. This base does not register them as contained
     * bindings.
     */
    public FragmentLocationSharingBinding(Object component,
                                 View root, CoordinatorLayout coordinatorLayout, AppBarBinding recenterGps, TripEditFormBinding content) {
        // Two observable slots are reserved here, unlike the zero used by the other bases.
        super(2, root, component);
        this.coordinatorLayout = coordinatorLayout;
        this.recenterGps = recenterGps;
        this.content = content;
    }

    /**
     * Abstract with no arguments, so every subclass defines what refreshing redraws.
     */
    public abstract void refreshViews();

}
