/*
 * Does the same corner-only drawing as PointLayerFromFlightPlan, but reads the corners from a
 * FlightPlanState, so both write to the same point source and layer ids.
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

public final class PointLayerFromPolygon implements Style.OnStyleLoaded {

    public final FlightPlanState state;

    public PointLayerFromPolygon(FlightPlanState state) {
        this.state = state;
    }

    @Override
    public void onStyleLoaded(Style style) {
        List<Point> pnts = CameraFitter.toPoints(state.points);
        // Acts only below three corners; from three upward, the full update path draws the corners
        // together with the polygon.
        if (pnts.size() < 3) {
            // Creation is keyed on the layer: if the layer is missing, the source is added as
            // well; otherwise only the GeoJSON is replaced and the existing icon settings are
            // kept.
            if (style.getLayer("flight-plan-point-layer") == null) {
                Timber.d("Create Layer And Sources");
                style.addSource(new GeoJsonSource("flight-plan-point-source", Feature.fromGeometry(MultiPoint.fromLngLats(pnts))));
                SymbolLayer layer = new SymbolLayer("flight-plan-point-layer", "flight-plan-point-source");
                layer.withProperties(
                        PropertyFactory.iconImage("corner-img"),
                        PropertyFactory.iconAllowOverlap(true));
                style.addLayer(layer);
            } else {
                GeoJsonSource source = style.getSourceAs("flight-plan-point-source");
                source.setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(pnts)));
            }
        }
    }
}
