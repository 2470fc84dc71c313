package com.evtetro.sdk.geofence.ui.util;

import com.evtetro.sdk.maps.w0;

/**
 * Removes every flight-plan layer and source. Each layer is removed before its source, since a
 * source still used by a layer cannot be removed.
 */
public final class ClearFlightPlanCallback implements w0.b {

    @Override
    public void a(w0 style) {
        style.q("flight-plan-point-layer");
        style.r("flight-plan-point-source");
        style.q("flight-plan-midpoint-layer");
        style.r("flight-plan-midpoint-source");
        style.q("flight-plan-intersection-layer");
        style.r("flight-plan-intersection-source");
        style.q("flight-plan-polygon-layer");
        style.r("flight-plan-polygon-source");
        style.q("flight-plan-polyline-layer");
        style.r("flight-plan-polyline-source");
        style.q("flight-plan-polygon-centre-layer");
        style.r("flight-plan-polygon-centre-source");
    }
}
