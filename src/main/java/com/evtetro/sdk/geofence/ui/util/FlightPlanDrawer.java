/*
 * Holds the current flight-plan geometry (corners, midpoints and polygon) and renders it as named
 * GeoJSON sources and layers on the map style. setOptions copies colours and width and registers
 * the marker images; updateFlightPlan then stores new geometry and, inside a getStyle callback,
 * creates each source and layer or refreshes the existing one by id. findNearestPoint searches the
 * stored corners and midpoints, and clearFlightPlan drops that state and removes the drawing. The
 * layer, source and image ids are shared with the other classes in this package, so renaming one
 * means renaming it everywhere.
 */
package com.evtetro.sdk.geofence.ui.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.evtetro.sdk.geofence.ui.views.GeoFenceOptions;
import com.evtetro.sdk.geofence.ui.views.PolygonType;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.evtetro.sdk.maps.geometry.LatLng;
import com.evtetro.sdk.maps.geometry.LatLngBounds;
import com.evtetro.sdk.maps.EvtetroMap;
import com.evtetro.sdk.maps.style.layers.FillLayer;
import com.evtetro.sdk.maps.style.layers.Layer;
import com.evtetro.sdk.maps.style.layers.LineLayer;
import com.evtetro.sdk.maps.style.layers.SymbolLayer;
import com.evtetro.sdk.maps.style.sources.GeoJsonSource;
import com.dalrafen.suzukiconnect_generation_2.R;

import java.util.ArrayList;
import java.util.List;
import com.evtetro.sdk.maps.style.layers.PropertyFactory;
import timber.log.Timber;
import com.evtetro.sdk.maps.style.layers.PaintPropertyValue;
import com.evtetro.sdk.maps.style.layers.LayoutPropertyValue;
import com.evtetro.sdk.maps.utils.ColorUtils;

public final class FlightPlanDrawer extends CameraFitter {
    public MaxPointsListener listener;
    public Polygon polygon;
    /**
     * Corners from the last update, in drawing order; they feed the point source, the outline and
     * the centre icon, and are null after clearFlightPlan.
     */
    public List<LatLng> points;
    /**
     * Empty when midpoint icons are off or the type is QUADRILATERAL, null after clearFlightPlan.
     */
    public ArrayList<LatLng> midPoints;
    /**
     * Width stays 0 until setOptions; colours start from the resources. All three are read on each
     * updateFlightPlan, so a change shows only after the next update.
     */
    public float outlineWidth;
    public int outlineColor;
    public int fillColor;
    /**
     * updateFlightPlan reads this at once to decide on midpoints, so setOptions must come first.
     */
    public GeoFenceOptions options;
    public int selectionCount = 0;

    public FlightPlanDrawer(Context context, EvtetroMap map) {
        super(context, map);
        fillColor = ContextCompat.getColor(context, R.color.evtetro_geofence_colorAccent);
        outlineColor = ContextCompat.getColor(context, R.color.evtetro_geofence_colorPrimary);
    }

    /**
     * Flattens every ring of the stored polygon, outer ring first and then any holes, into LatLng
     * values. polygon must be set, so call it after updateFlightPlan and not after
     * clearFlightPlan; a ring that repeats its first coordinate to close itself yields that point
     * twice.
     */
    @Override
    public final ArrayList<LatLng> getPoints() {
        ArrayList<LatLng> points = new ArrayList<>();
        for (List<Point> pnt : polygon.coordinates()) {
            for (Point point : pnt) {
                // GeoJSON points hold longitude first; LatLng takes latitude first.
                points.add(new LatLng(point.latitude(), point.longitude()));
            }
        }
        return points;
    }

    /**
     * Copies colours and width immediately; the images are registered inside getStyle under
     * corner-img, midpoint-img, intersection-img and polygon-centre-img, the ids the layers refer
     * to.
     */
    public final void setOptions(GeoFenceOptions options) {
        this.options = options;
        fillColor = options.polygonFillColor();
        outlineColor = options.polygonFillOutlineColor();
        outlineWidth = options.polygonOutlineWidth();
        map.getStyle(style -> {
            Bitmap drawable;
            // A bitmap supplied in the options wins; otherwise the drawable resource is loaded
            // with this drawer's context. Each image follows the same rule.
            if (options.polygonEdgeBitmap() != null) {
                drawable = options.polygonEdgeBitmap();
            } else {
                drawable = loadBitmap(options.polygonEdgeDrawable(), context);
            }
            style.addImage("corner-img", drawable, false);
            if (options.polygonMidPointBitmap() != null) {
                drawable = options.polygonMidPointBitmap();
            } else {
                drawable = loadBitmap(options.polygonMidPointDrawable(), context);
            }
            style.addImage("midpoint-img", drawable, false);
            if (options.polygonIntersectionBitmap() != null) {
                drawable = options.polygonIntersectionBitmap();
            } else {
                drawable = loadBitmap(options.polygonIntersectionDrawable(), context);
            }
            style.addImage("intersection-img", drawable, false);
            // Registered only when the centre icon is enabled, the same check that guards the
            // centre layer in updateFlightPlan.
            if (options.showPolygonCentreIcon()) {
                if (options.polygonCentreBitmap() != null) {
                    drawable = options.polygonCentreBitmap();
                } else {
                    drawable = loadBitmap(options.polygonCentreDrawable(), context);
                }
                style.addImage("polygon-centre-img", drawable, false);
            }
        });
    }

    /**
     * Layers are stacked relative to one another: corners on top, midpoints just below them, the
     * fill below the midpoints, the outline directly above the fill, and the centre icon above the
     * corners. Each placement names a layer made earlier, so the steps must keep this order.
     */
    public final void updateFlightPlan(List<LatLng> points, Polygon polygon, PolygonType selectedType) {
        this.points = points;
        this.polygon = polygon;
        // When midpoints are off, the empty list still produces an empty midpoint source and
        // layer, which the fill layer is then placed below.
        this.midPoints = options.showPolygonMidPointIcon() && selectedType != PolygonType.QUADRILATERAL
                ? LatLngUtils.midpoints(points)
                : new ArrayList<>();
        map.getStyle(style -> {
            List<Point> pnts = toPoints(points);
            List<Point> midPnts = toPoints(midPoints);
            // The outline joins the corners in exactly the order the point source lists them.
            List<Point> vertices = new ArrayList<>();
            vertices.addAll(pnts);
            // Looked up by id: the first update creates the source and layer, later ones only
            // replace the GeoJSON and reapply properties.
            if (style.getSource("flight-plan-point-source") == null) {
                Timber.d("Create Layer And Sources");
                style.addSource(new GeoJsonSource("flight-plan-point-source", Feature.fromGeometry(MultiPoint.fromLngLats(pnts))));
            } else {
                GeoJsonSource source = style.getSourceAs("flight-plan-point-source");
                source.setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(pnts)));
            }
            if (style.getLayer("flight-plan-point-layer") == null) {
                SymbolLayer layer = new SymbolLayer("flight-plan-point-layer", "flight-plan-point-source");
                layer.withProperties(
                        PropertyFactory.iconImage("corner-img"),
                        PropertyFactory.iconAllowOverlap(true));
                style.addLayer(layer);
            } else {
                style.getLayer("flight-plan-point-layer")
                        .withProperties(
                                PropertyFactory.iconImage("corner-img"),
                                PropertyFactory.iconAllowOverlap(true));
            }


            if (style.getSource("flight-plan-midpoint-source") == null) {
                style.addSource(new GeoJsonSource("flight-plan-midpoint-source", Feature.fromGeometry(MultiPoint.fromLngLats(midPnts))));
            } else {
                GeoJsonSource source = style.getSourceAs("flight-plan-midpoint-source");
                source.setGeoJson(Feature.fromGeometry(MultiPoint.fromLngLats(midPnts)));
            }
            if (style.getLayer("flight-plan-midpoint-layer") == null) {
                SymbolLayer layer = new SymbolLayer("flight-plan-midpoint-layer", "flight-plan-midpoint-source");
                layer.withProperties(
                        PropertyFactory.iconImage("midpoint-img"),
                        PropertyFactory.iconAllowOverlap(true));
                style.addLayerBelow(layer, "flight-plan-point-layer");
            } else {
                style.getLayer("flight-plan-midpoint-layer")
                        .withProperties(
                                PropertyFactory.iconImage("midpoint-img"),
                                PropertyFactory.iconAllowOverlap(true));
            }

            // Intersection markers from the previous shape are dropped on every update;
            // IntersectionLayerUpdater has to run again to show the new ones.
            style.removeLayer("flight-plan-intersection-layer");
            style.removeSource("flight-plan-intersection-source");

            if (style.getSource("flight-plan-polygon-source") == null) {
                style.addSource(new GeoJsonSource("flight-plan-polygon-source", Feature.fromGeometry(polygon)));
            } else {
                GeoJsonSource source = style.getSourceAs("flight-plan-polygon-source");
                source.setGeoJson(Feature.fromGeometry(polygon));
            }
            if (style.getLayer("flight-plan-polygon-layer") == null) {
                FillLayer layer = new FillLayer("flight-plan-polygon-layer", "flight-plan-polygon-source");
                // Fixed 50% fill opacity, so the map shows through the polygon.
                layer.withProperties(
                        new PaintPropertyValue<>("fill-color", ColorUtils.colorToRgbaString(fillColor)),
                        new PaintPropertyValue<>("fill-opacity", 0.50f));
                style.addLayerBelow(layer, "flight-plan-midpoint-layer");
            } else {
                FillLayer fillLayer = (FillLayer) style.getLayer("flight-plan-polygon-layer");
                fillLayer.withProperties(
                        new PaintPropertyValue<>("fill-color", ColorUtils.colorToRgbaString(fillColor)),
                        new PaintPropertyValue<>("fill-opacity", 0.50f));
            }

            if (style.getSource("flight-plan-polyline-source") == null) {
                style.addSource(new GeoJsonSource("flight-plan-polyline-source", Feature.fromGeometry(LineString.fromLngLats(vertices))));
            } else {
                GeoJsonSource source = style.getSourceAs("flight-plan-polyline-source");
                source.setGeoJson(Feature.fromGeometry(LineString.fromLngLats(vertices)));
            }
            if (style.getLayer("flight-plan-polyline-layer") == null) {
                LineLayer layer = new LineLayer("flight-plan-polyline-layer", "flight-plan-polyline-source");
                layer.withProperties(
                        PropertyFactory.lineColor(outlineColor),
                        PropertyFactory.lineWidth(outlineWidth),
                        PropertyFactory.lineOpacity(0.9f));
                style.addLayerAbove(layer, "flight-plan-polygon-layer");
            } else {
                Timber.d("Update Layer And Sources");
                style.getLayer("flight-plan-polyline-layer")
                        .withProperties(
                                PropertyFactory.lineColor(outlineColor),
                                PropertyFactory.lineWidth(outlineWidth),
                                PropertyFactory.lineOpacity(0.9f));
            }

            if (options != null) {
                if (options.showPolygonCentreIcon() && points.size() > 2) {

                    // The centre is the middle of the corners' bounding box, not the area
                    // centroid: corners (0,0), (0,4) and (2,0) span latitude 0 to 2 and longitude
                    // 0 to 4, giving (1, 2).
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    boundsBuilder.includes(points);
                    LatLng center = boundsBuilder.build().getCenter();

                    if (style.getSource("flight-plan-polygon-centre-source") == null) {
                        style.addSource(new GeoJsonSource("flight-plan-polygon-centre-source", Feature.fromGeometry(Point.fromLngLat(center.getLongitude(), center.getLatitude()))));
                        SymbolLayer layer = new SymbolLayer("flight-plan-polygon-centre-layer", "flight-plan-polygon-centre-source");
                        layer.withProperties(
                                PropertyFactory.iconImage("polygon-centre-img"),
                                PropertyFactory.iconAllowOverlap(true));
                        style.addLayerAbove(layer, "flight-plan-point-layer");
                    } else {
                        GeoJsonSource source = style.getSourceAs("flight-plan-polygon-centre-source");
                        source.setGeoJson(Feature.fromGeometry(Point.fromLngLat(center.getLongitude(), center.getLatitude())));
                        // On refresh the layer also gets icon-ignore-placement, so other symbols
                        // are placed as if this icon were absent.
                        Layer layer = style.getLayer("flight-plan-polygon-centre-layer");
                        layer.withProperties(
                                PropertyFactory.iconImage("polygon-centre-img"),
                                PropertyFactory.iconAllowOverlap(true),
                                new LayoutPropertyValue<>("icon-ignore-placement", true)
                        );
                    }
                }
            }
        });
    }

    /**
     * Scans corners first, then midpoints. Only a strictly smaller distance replaces the best, so
     * on a tie a corner beats a midpoint. Returns null when both are null or empty, as after
     * clearFlightPlan.
     */
    public final LatLng findNearestPoint(LatLng nearestPoint) {
        ArrayList<LatLng> pToFind = new ArrayList<>();
        if (points != null) {
            pToFind.addAll(points);
        }
        if (midPoints != null) {
            pToFind.addAll(midPoints);
        }
        // The zero start never decides anything, because the first candidate is taken through the
        // returnPoint null check.
        double shortestDistance = 0;
        LatLng returnPoint = null;
        for (LatLng point : pToFind) {
            double distance = nearestPoint.distanceTo(point);
            if (returnPoint == null || (distance < shortestDistance)) {
                shortestDistance = distance;
                returnPoint = point;
            }
        }
        return returnPoint;
    }

    /**
     * After this, findNearestPoint returns null and getPoints cannot be used; the images added by
     * setOptions stay in the style.
     */
    public final void clearFlightPlan() {
        points = null;
        polygon = null;
        midPoints = null;
        map.getStyle(new ClearFlightPlanCallback());
    }

    public interface MaxPointsListener {
        void onMaxPointsSelected();
    }
}
