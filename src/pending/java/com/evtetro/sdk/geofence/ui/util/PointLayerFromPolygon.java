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
 * Same as PointLayerFromFlightPlan but reads its points from FlightPlanState. It only shows
 * corners while fewer than three points exist.
 */
public final class PointLayerFromPolygon implements w0.b {

    public final FlightPlanState state;

    public PointLayerFromPolygon(FlightPlanState state) {
        this.state = state;
    }

    @Override
    public void a(w0 style) {
        List<Point> pnts = CameraFitter.toPoints(state.points);
        if (pnts.size() < 3) {
            if (style.j("flight-plan-point-layer") == null) {
                timber.log.Timber.d("Create Layer And Sources");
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
