package com.evtetro.sdk.geofence.ui.util;

import com.evtetro.sdk.geojson.Feature;
import com.evtetro.sdk.geojson.MultiPoint;
import com.evtetro.sdk.geojson.Point;
import com.evtetro.sdk.maps.style.layers.SymbolLayer;
import com.evtetro.sdk.maps.style.sources.GeoJsonSource;
import com.evtetro.sdk.maps.w0;

import java.util.List;
import com.evtetro.sdk.maps.style.layers.PropertyFactory;

/**
 * Shows only the corner markers while fewer than three points exist. From three points on,
 * updateFlightPlan draws the full plan.
 */
public final class PointLayerFromFlightPlan implements w0.b {

    public final FlightPlanDrawer flightPlan;

    public PointLayerFromFlightPlan(FlightPlanDrawer flightPlan) {
        this.flightPlan = flightPlan;
    }

    @Override
    public void a(w0 style) {
        List<Point> pnts = CameraFitter.toPoints(flightPlan.points);
        // With three or more points nothing is touched here, so the markers already shown are left
        // unchanged.
        if (pnts.size() < 3) {
            if (style.j("flight-plan-point-layer") == null) {
                timber.log.Timber.d("Create Layer And Sources");
                // Assumes that if the layer is missing the source is missing too; a leftover
                // source with the same id would make this add fail.
                style.g(new GeoJsonSource("flight-plan-point-source", Feature.fromGeometry(MultiPoint.fromLngLats(pnts))));
                SymbolLayer layer = new SymbolLayer("flight-plan-point-layer", "flight-plan-point-source");
                layer.d(
                        PropertyFactory.iconImage("corner-img"),
                        PropertyFactory.iconAllowOverlap(true));
                style.c(layer);
            } else {
                GeoJsonSource source = style.o("flight-plan-point-source");
                source.a(Feature.fromGeometry(MultiPoint.fromLngLats(pnts)));
            }
        }
    }
}
