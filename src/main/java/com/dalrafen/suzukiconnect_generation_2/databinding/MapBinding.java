/*
 * Abstract holder that stores a map view, a guideline and the root ConstraintLayout. It adds no
 * binding logic of its own; subclasses implement refreshViews and the ViewDataBinding methods.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evtetro.sdk.maps.MapView;

/**
 * Abstract holder for a screen with a Evtetro MapView placed against a guideline.
 */
public abstract class MapBinding extends ViewDataBinding {

    public final Guideline guideline;
    public final ConstraintLayout rootLayout;
    public final MapView mapView;

    /**
     * Parameter order (guideline, mapView, rootLayout) differs from field order; all three are
     * assigned once here.
     */
    public MapBinding(Object bindingComponent, View root, Guideline guideline, MapView mapView, ConstraintLayout rootLayout) {
        super(0, root, bindingComponent);
        this.guideline = guideline;
        this.mapView = mapView;
        this.rootLayout = rootLayout;
    }

    public abstract void refreshViews();
}
