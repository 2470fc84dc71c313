/*
 * Draws intersection markers from a list of positions into the intersection source and layer,
 * using the intersection-img image that setOptions or PolygonStyleUpdater registers.
 * FlightPlanDrawer.updateFlightPlan removes this layer and source on every run, so this callback
 * must be applied after each update for the markers to show.
 */
package com.evtetro.sdk.geofence.ui.util;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.Point;
import com.evtetro.sdk.maps.style.layers.SymbolLayer;
import com.evtetro.sdk.maps.style.sources.GeoJsonSource;
import com.evtetro.sdk.maps.Style;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;
import com.evtetro.sdk.maps.style.layers.PropertyFactory;

public final class IntersectionLayerUpdater implements Style.OnStyleLoaded {

    public final FlightPlanDrawer flightPlan;
    public final List intersectionPoints;

    public IntersectionLayerUpdater(FlightPlanDrawer flightPlan, ArrayList intersectionPoints) {
        this.flightPlan = flightPlan;
        this.intersectionPoints = intersectionPoints;
    }

    @Override
    public void onStyleLoaded(Style style) {
        Timber.d("Before Converting to Lat Lng");
        List<Point> pnts = CameraFitter.toPoints(intersectionPoints);
        Timber.d("After Converting to Lat Lng");
        // Presence is judged by the layer alone: if the layer is missing, the source is added
        // along with it; otherwise only the source's GeoJSON is replaced.
        if (style.getLayer("flight-plan-intersection-layer") == null) {
            style.addSource(new GeoJsonSource("flight-plan-intersection-source", Feature.fromGeometry(MultiPoint.fromLngLats(pnts))));
            SymbolLayer layer = new SymbolLayer("flight-plan-intersection-layer", "flight-plan-intersection-source");
            layer.withProperties(PropertyFactory.iconImage("intersection-img"));
            // Added on top of the existing layers and, unlike the corner and midpoint layers,
            // without icon overlap set.
            style.addLayer(layer);
        } else {
            GeoJsonSource source = style.getSourceAs("flight-plan-intersection-source");
            source.setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(pnts)));
        }
        Timber.d("After Adding Source and layer");
    }
}
