package com.evtetro.sdk.geofence.ui.util;

import androidx.annotation.NonNull;

import com.evtetro.sdk.maps.w0;

/**
 * Removes every flight-plan layer and source. Each layer is removed before its source, since a
 * source cannot be removed while a layer still uses it.
 */
public final class ClearLayersCallback implements w0.b {

    @Override
    public void a(@NonNull w0 style) {
        style.q("flight-plan-point-layer");
        style.r("flight-plan-point-source");

        style.q("flight-plan-midpoint-layer");
        style.r("flight-plan-midpoint-source");

        style.q("flight-plan-intersection-layer");
        style.r("flight-plan-intersection-source");

        style.q("flight-plan-polyline-layer");
        style.r("flight-plan-polyline-source");
    }
}
