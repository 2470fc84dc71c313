/*
 * Abstract holder for a map screen's views: a root RelativeLayout, an icon, a constraint
 * container, a MapView and the binding of an included toolbar layout. The constructor stores each
 * once in a final field, and a subclass supplies executeBindingActions.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtetro.sdk.maps.MapView;

public abstract class MapLayoutBinding extends ViewDataBinding {

    public final RelativeLayout rootRelativeLayout;

    /**
     * Holds a nested binding object, not a view, so the included layout's own views are reached
     * through it.
     */
    public final GeofenceListBinding includedToolbar;

    public final ImageView mapIcon;

    public final ConstraintLayout constraintContainer;

    public final MapView mapView;

    public MapLayoutBinding(Object component, View root, RelativeLayout rootRelativeLayout,
                            GeofenceListBinding includedToolbar, ImageView mapIcon,
                            ConstraintLayout constraintContainer, MapView mapView) {
        super(0x1, root, component);
        this.rootRelativeLayout = rootRelativeLayout;
        this.includedToolbar = includedToolbar;
        this.mapIcon = mapIcon;
        this.constraintContainer = constraintContainer;
        this.mapView = mapView;
    }

    public abstract void executeBindingActions();
}
