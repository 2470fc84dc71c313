/*
 * Abstract binding for a geofence screen that keeps a guideline, a close image, two
 * ConstraintLayout containers, a GeoFenceView and an included SearchListBinding. All of them are
 * final fields, assigned once in the constructor and read by generated subclasses and callers.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evtetro.sdk.geofence.ui.views.GeoFenceView;

public abstract class GeoFenceBinding extends ViewDataBinding {

    @NonNull public final Guideline startGuideline;
    @NonNull public final ImageView closeImage;
    @NonNull public final ConstraintLayout fenceContainer;
    @NonNull public final GeoFenceView geoFenceView;
    @NonNull public final ConstraintLayout buttonContainer;

    public final SearchListBinding contentInclude;

    public GeoFenceBinding(@NonNull Object obj, @NonNull View root, @NonNull Guideline startGuideline, @NonNull ImageView closeImage, @NonNull ConstraintLayout fenceContainer, @NonNull GeoFenceView geoFenceView, @NonNull ConstraintLayout buttonContainer, @NonNull SearchListBinding contentInclude) {
        super(1, root, obj);
        this.startGuideline = startGuideline;
        this.closeImage = closeImage;
        this.fenceContainer = fenceContainer;
        this.geoFenceView = geoFenceView;
        this.buttonContainer = buttonContainer;
        this.contentInclude = contentInclude;
    }
}
