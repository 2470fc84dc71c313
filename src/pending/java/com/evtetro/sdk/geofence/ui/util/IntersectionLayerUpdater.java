package com.evtetro.sdk.geofence.ui.util;

import com.evtetro.sdk.geojson.Feature;
import com.evtetro.sdk.geojson.MultiPoint;
import com.evtetro.sdk.geojson.Point;
import com.evtetro.sdk.maps.style.layers.SymbolLayer;
import com.evtetro.sdk.maps.style.sources.GeoJsonSource;
import com.evtetro.sdk.maps.w0;

import java.util.ArrayList;
import java.util.List;
import com.evtetro.sdk.maps.style.layers.PropertyFactory;

/**
 * Shows the given intersection points as markers. updateFlightPlan removes this layer on every
 * redraw, so this must run again after each redraw.
 */
public final class IntersectionLayerUpdater implements w0.b {

    public final FlightPlanDrawer flightPlan;
    public final List intersectionPoints;

    public IntersectionLayerUpdater(FlightPlanDrawer flightPlan, ArrayList intersectionPoints) {
        this.flightPlan = flightPlan;
        this.intersectionPoints = intersectionPoints;
    }

    @Override
    public void a(w0 style) {
        timber.log.Timber.d("Before Converting to Lat Lng");
        List<Point> pnts = CameraFitter.toPoints(intersectionPoints);
        timber.log.Timber.d("After Converting to Lat Lng");
        if (style.j("flight-plan-intersection-layer") == null) {
            style.g(new GeoJsonSource("flight-plan-intersection-source", Feature.fromGeometry(MultiPoint.fromLngLats(pnts))));
            SymbolLayer layer = new SymbolLayer("flight-plan-intersection-layer", "flight-plan-intersection-source");
            // Unlike the other symbol layers, overlap is not allowed here, so markers that overlap
            // can be hidden.
            layer.d(PropertyFactory.iconImage("intersection-img"));
            style.c(layer);
        } else {
            GeoJsonSource source = style.o("flight-plan-intersection-source");
            source.a(Feature.fromGeometry(MultiPoint.fromLngLats(pnts)));
        }
        timber.log.Timber.d("After Adding Source and layer");
    }
}
