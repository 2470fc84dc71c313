/*
 * Holds the three views of a map screen as final fields set once by the constructor: a guideline,
 * the map view and the root ConstraintLayout. Refreshing is left to subclasses.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evtetro.sdk.maps.MapView;

/**
 * Base for a screen that hosts a Evtetro MapView laid out against a guideline.
 */
public abstract class AbstractMapBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final MapView mapView;
    public final ConstraintLayout rootLayout;

    public AbstractMapBinding(Object _bindingComponent, View _root, Guideline guideline, MapView mapView, ConstraintLayout rootLayout) {
        super(0, _root, _bindingComponent);
        this.guideline = guideline;
        this.mapView = mapView;
        this.rootLayout = rootLayout;
    }

    /**
     * There is no body here; the concrete binding decides what refreshing means for the map and
     * the guideline.
     */
    public abstract void refreshBindings();
}
