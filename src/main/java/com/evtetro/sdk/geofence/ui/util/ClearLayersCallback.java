/*
 * Removes every flight-plan map layer and its source (corner points, midpoints, intersections and
 * polyline) once the style is loaded, taking out each layer before the source it draws from.
 */
package com.evtetro.sdk.geofence.ui.util;

import androidx.annotation.NonNull;

import com.evtetro.sdk.maps.Style;

public final class ClearLayersCallback implements Style.OnStyleLoaded {

    @Override
    public void onStyleLoaded(@NonNull Style style) {
        style.removeLayer("flight-plan-point-layer");
        style.removeSource("flight-plan-point-source");

        style.removeLayer("flight-plan-midpoint-layer");
        style.removeSource("flight-plan-midpoint-source");

        style.removeLayer("flight-plan-intersection-layer");
        style.removeSource("flight-plan-intersection-source");

        style.removeLayer("flight-plan-polyline-layer");
        style.removeSource("flight-plan-polyline-source");
    }
}
