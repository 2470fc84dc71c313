/*
 * Removes the six flight-plan layer and source pairs from the map style once it is loaded, wiping
 * what FlightPlanDrawer and the other callbacks in this package drew;
 * FlightPlanDrawer.clearFlightPlan hands it to getStyle.
 */
package com.evtetro.sdk.geofence.ui.util;

import com.evtetro.sdk.maps.Style;

public final class ClearFlightPlanCallback implements Style.OnStyleLoaded {

    @Override
    public void onStyleLoaded(Style style) {
        // Each layer goes before the source it reads, so no source is removed while a layer still
        // refers to it.
        style.removeLayer("flight-plan-point-layer");
        style.removeSource("flight-plan-point-source");
        style.removeLayer("flight-plan-midpoint-layer");
        style.removeSource("flight-plan-midpoint-source");
        style.removeLayer("flight-plan-intersection-layer");
        style.removeSource("flight-plan-intersection-source");
        style.removeLayer("flight-plan-polygon-layer");
        style.removeSource("flight-plan-polygon-source");
        style.removeLayer("flight-plan-polyline-layer");
        style.removeSource("flight-plan-polyline-source");
        style.removeLayer("flight-plan-polygon-centre-layer");
        style.removeSource("flight-plan-polygon-centre-source");
    }
}
