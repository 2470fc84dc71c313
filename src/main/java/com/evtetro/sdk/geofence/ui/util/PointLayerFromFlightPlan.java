/*
 * Shows just the corner icons of a flight plan with too few corners to form a polygon, reading
 * them from a FlightPlanDrawer when the style is ready.
 */
package com.evtetro.sdk.geofence.ui.util;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.Point;
import com.evtetro.sdk.maps.style.layers.SymbolLayer;
import com.evtetro.sdk.maps.style.sources.GeoJsonSource;
import com.evtetro.sdk.maps.Style;

import java.util.List;
import timber.log.Timber;
import com.evtetro.sdk.maps.style.layers.PropertyFactory;

public final class PointLayerFromFlightPlan implements Style.OnStyleLoaded {

    public final FlightPlanDrawer flightPlan;

    public PointLayerFromFlightPlan(FlightPlanDrawer flightPlan) {
        this.flightPlan = flightPlan;
    }

    @Override
    public void onStyleLoaded(Style style) {
        List<Point> pnts = CameraFitter.toPoints(flightPlan.points);
        // With three or more corners it does nothing and leaves the point layer to
        // FlightPlanDrawer.updateFlightPlan, which redraws it with the polygon. With zero, one or
        // two corners, the point source holds exactly those positions.
        if (pnts.size() < 3) {
            if (style.getLayer("flight-plan-point-layer") == null) {
                Timber.d("Create Layer And Sources");
                style.addSource(new GeoJsonSource("flight-plan-point-source", Feature.fromGeometry(MultiPoint.fromLngLats(pnts))));
                SymbolLayer layer = new SymbolLayer("flight-plan-point-layer", "flight-plan-point-source");
                layer.withProperties(
                        PropertyFactory.iconImage("corner-img"),
                        PropertyFactory.iconAllowOverlap(true));
                // Added on top of the existing layers; later calls keep this layer and replace
                // only its source data.
                style.addLayer(layer);
            } else {
                GeoJsonSource source = style.getSourceAs("flight-plan-point-source");
                source.setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(pnts)));
            }
        }
    }
}
