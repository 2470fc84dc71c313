/*
 * Holds one flight plan and draws it on the map through style callbacks. showFlightPlan stores the
 * corner points, polyline and optional midpoints, then asks the map for its style and creates or
 * updates a source and a symbol or line layer for each group, while dropping any intersection
 * markers. clearFlightPlan nulls that state and removes the layers. findNearestPoint searches the
 * stored corners and midpoints, and getPoints turns the stored polyline back into LatLng values.
 * options, lineWidth and lineColor are read while drawing, so they must be set first.
 */
package com.evtetro.sdk.geofence.ui.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evtetro.sdk.maps.style.layers.PropertyFactory;
import androidx.core.content.ContextCompat;

import com.evtetro.sdk.geofence.ui.views.GeoFenceOptions;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.Point;
import com.evtetro.sdk.maps.geometry.LatLng;
import com.evtetro.sdk.maps.EvtetroMap;
import com.evtetro.sdk.maps.style.layers.LineLayer;
import com.evtetro.sdk.maps.style.layers.SymbolLayer;
import com.evtetro.sdk.maps.style.sources.GeoJsonSource;
import com.evtetro.sdk.maps.Style;
import com.dalrafen.suzukiconnect_generation_2.R;

import java.util.ArrayList;
import java.util.List;

import com.evtetro.sdk.maps.style.layers.PropertyFactory;
import timber.log.Timber;

public final class FlightPlanState extends CameraFitter {

    /**
     * Corner points as last passed to showFlightPlan; null before the first call and after
     * clearFlightPlan.
     */
    public List<LatLng> points;
    /**
     * Kept only for getPoints; the drawn line is rebuilt from the corner points instead.
     */
    public LineString polyline;
    /**
     * Must be set before showFlightPlan, which reads it to decide whether midpoints are computed.
     */
    public GeoFenceOptions options;

    /**
     * Read whenever the polyline layer is created or updated; as a float field it stays 0 until
     * assigned.
     */
    public float lineWidth;
    public int lineColor;

    public FlightPlanState(Context context, EvtetroMap map) {
        super(context, map);
        // The colour is resolved once here from resources; lineWidth gets no such default.
        lineColor = ContextCompat.getColor(context,R.color.evtetro_geofence_colorAccent);
    }

    @Override
    public ArrayList<LatLng> getPoints() {
        ArrayList<LatLng> points = new ArrayList<>();
        for (Point point : polyline.coordinates()) {
            points.add(new LatLng(point.latitude(), point.longitude()));
        }
        return points;
    }

    /**
     * Midpoints between corners: an empty list when the options turn midpoint icons off, and null
     * after clearFlightPlan.
     */
    public ArrayList<LatLng> midPoints;

    /**
     * Returns the corner or midpoint closest to clicked, or null when neither list has entries.
     * Corners are added before midpoints and only a strictly smaller distance replaces the best so
     * far, so on a tie the earlier entry wins; for example, a corner and a midpoint both 5 m away
     * yield the corner.
     */
    @Nullable
    public LatLng findNearestPoint(LatLng clicked) {
        ArrayList<LatLng> allTouchablePoints = new ArrayList<>();
        if (points != null) allTouchablePoints.addAll(points);
        if (midPoints != null) allTouchablePoints.addAll(midPoints);

        double bestDistance = Double.MAX_VALUE;
        LatLng closest = null;

        for (LatLng geoPoint : allTouchablePoints) {
            double distance = clicked.distanceTo(geoPoint);
            if (closest == null || distance < bestDistance) {
                bestDistance = distance;
                closest = geoPoint;
            }
        }
        return closest;
    }

    /**
     * Stores the new state at once, then draws through map.getStyle, so the map changes only when
     * the style callback runs.
     */
    public void showFlightPlan(List<LatLng> updatedPoints, LineString polyline) {
        this.points = updatedPoints;
        this.polyline = polyline;
        ArrayList<LatLng> midpoints = new ArrayList<>();
        // When the option is false the midpoint list stays empty and no midpoint icons are drawn.
        if(options.showPolygonMidPointIcon().booleanValue())
            midpoints = LatLngUtils.midpoints(updatedPoints);
        this.midPoints = midpoints;

        Style.OnStyleLoaded stylCallback = new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                ArrayList<Point> cornerPoints = toPoints(updatedPoints);
                // Reads the midPoints field as it is when the callback runs, not the local list
                // built above.
                ArrayList<Point> midPointsL = toPoints(midPoints);

                // The line runs through the corners in the given order; the first corner is not
                // appended again, so the line is closed only if the list already ends where it
                // starts.
                ArrayList<Point> polylinePoints = new ArrayList<>();
                polylinePoints.addAll(cornerPoints);

                // Each group follows the same pattern: create the source on first use, otherwise
                // replace its GeoJSON, so repeated calls update in place without adding duplicate
                // ids.
                if (style.getSource("flight-plan-point-source") == null) {
                    Timber.d("Create Layer And Sources");
                    style.addSource(new GeoJsonSource("flight-plan-point-source", Feature.fromGeometry(MultiPoint.fromLngLats(cornerPoints))));
                } else {
                    ((GeoJsonSource) style.getSourceAs("flight-plan-point-source")).setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(cornerPoints)));
                }
                if (style.getLayer("flight-plan-point-layer") == null) {
                    SymbolLayer markerLayer = new SymbolLayer("flight-plan-point-layer", "flight-plan-point-source");
                    markerLayer.withProperties(PropertyFactory.iconImage("corner-img"), PropertyFactory.iconAllowOverlap(true));
                    style.addLayer(markerLayer);
                } else {
                    style.getLayer("flight-plan-point-layer").withProperties(PropertyFactory.iconImage("corner-img"), PropertyFactory.iconAllowOverlap(true));
                }

                //Midpoints
                if (style.getSource("flight-plan-midpoint-source") == null) {
                    style.addSource(new GeoJsonSource("flight-plan-midpoint-source", Feature.fromGeometry(MultiPoint.fromLngLats(midPointsL))));
                } else {
                    ((GeoJsonSource) style.getSourceAs("flight-plan-midpoint-source")).setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(midPointsL)));
                }
                if (style.getLayer("flight-plan-midpoint-layer") == null) {
                    SymbolLayer markerLayer = new SymbolLayer("flight-plan-midpoint-layer", "flight-plan-midpoint-source");
                    markerLayer.withProperties(PropertyFactory.iconImage("midpoint-img"), PropertyFactory.iconAllowOverlap(true));
                    // Placed below the corner layer, which is created just above, so corner icons
                    // draw over midpoint icons.
                    style.addLayerBelow(markerLayer, "flight-plan-point-layer");
                } else {
                    style.getLayer("flight-plan-midpoint-layer").withProperties(PropertyFactory.iconImage("midpoint-img"), PropertyFactory.iconAllowOverlap(true));
                }

                //Intersections
                style.removeLayer("flight-plan-intersection-layer");
                style.removeSource("flight-plan-intersection-source");

                //Polyline
                if (style.getSource("flight-plan-polyline-source") == null) {
                    style.addSource(new GeoJsonSource("flight-plan-polyline-source", Feature.fromGeometry(LineString.fromLngLats(polylinePoints))));
                } else {
                    ((GeoJsonSource) style.getSourceAs("flight-plan-polyline-source")).setGeoJson(Feature.fromGeometry(LineString.fromLngLats(polylinePoints)));
                }
                if (style.getLayer("flight-plan-polyline-layer") == null) {
                    LineLayer polylineLayer = new LineLayer("flight-plan-polyline-layer", "flight-plan-polyline-source");
                    polylineLayer.withProperties(
                            PropertyFactory.lineColor(lineColor),
                            PropertyFactory.lineWidth(lineWidth),
                            PropertyFactory.lineOpacity(1f)
                    );
                    // Placed below the midpoint layer, so from top to bottom the stack is corners,
                    // midpoints, then the line.
                    style.addLayerBelow(polylineLayer, "flight-plan-midpoint-layer");
                } else {
                    Timber.d("Update Layer And Sources");
                    // An existing layer gets the current colour and width, so changes to lineColor
                    // or lineWidth take effect on the next showFlightPlan.
                    style.getLayer("flight-plan-polyline-layer")
                            .withProperties(
                                    PropertyFactory.lineColor(lineColor),
                                    PropertyFactory.lineWidth(lineWidth),
                                    PropertyFactory.lineOpacity(0.9f)
                            );
                }
            }
        };
        map.getStyle(stylCallback);
    }

    public void clearFlightPlan() {
        // The state is cleared at once; the layers are removed later, when the style callback
        // runs.
        points = null;
        polyline = null;
        midPoints = null;
        ClearLayersCallback clearLayersCallback = new ClearLayersCallback();
        map.getStyle(clearLayersCallback);
    }
}
