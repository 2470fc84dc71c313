/*
 * Draws intersection markers once the map style is loaded. The stored list is converted by the
 * FlightPlanState's inherited toPoints and shown as a multipoint symbol layer using the
 * intersection-img icon, created on first use and otherwise refreshed in place. Because
 * showFlightPlan deletes this layer and source on every redraw, the callback must run after it for
 * the markers to stay visible.
 */
package com.evtetro.sdk.geofence.ui.util;

import androidx.annotation.NonNull;
import com.evtetro.sdk.maps.style.layers.PropertyFactory;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.Point;
import com.evtetro.sdk.maps.style.layers.SymbolLayer;
import com.evtetro.sdk.maps.style.sources.GeoJsonSource;
import com.evtetro.sdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

import com.evtetro.sdk.maps.style.layers.PropertyFactory;
import timber.log.Timber;

public final class IntersectionLayerCallback implements Style.OnStyleLoaded {
    public final FlightPlanState renderer;
    public final List intersections;


    public IntersectionLayerCallback(FlightPlanState renderer, ArrayList intersections) {
        this.renderer = renderer;
        this.intersections = intersections;
    }

    @Override
    public void onStyleLoaded(@NonNull Style style) {
        Timber.d("Before Converting to Lat Lng");
        ArrayList<Point> intersectionPoints = renderer.toPoints(intersections);
        Timber.d("After Converting to Lat Lng");
        // Only the layer is checked: when it is missing the source is taken to be missing too, so
        // both are added, with the layer placed above all others.
        if (style.getLayer("flight-plan-intersection-layer")==null) {
            style.addSource(new GeoJsonSource("flight-plan-intersection-source", Feature.fromGeometry(MultiPoint.fromLngLats(intersectionPoints))));
            SymbolLayer intersectionLayer = new SymbolLayer("flight-plan-intersection-layer", "flight-plan-intersection-source");
            intersectionLayer.withProperties(PropertyFactory.iconImage("intersection-img"));
            style.addLayer(intersectionLayer);
        } else {
            ((GeoJsonSource) style.getSourceAs("flight-plan-intersection-source")).setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(intersectionPoints)));
        }
        Timber.d("After Adding Source and layer");
    }
}
