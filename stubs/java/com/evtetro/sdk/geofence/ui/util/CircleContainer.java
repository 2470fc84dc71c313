// Stand-in for the map SDK's geofence UI: draws the circle geofence (fill, outline and centre
// icon) as style layers.
package com.evtetro.sdk.geofence.ui.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.evtetro.sdk.geofence.ui.views.GeoFenceOptions;
import com.evtetro.sdk.maps.EvtetroMap;
import com.evtetro.sdk.maps.geometry.LatLng;
import com.evtetro.sdk.maps.style.layers.FillLayer;
import com.evtetro.sdk.maps.style.layers.LineLayer;
import com.evtetro.sdk.maps.style.layers.PaintPropertyValue;
import com.evtetro.sdk.maps.style.layers.PropertyFactory;
import com.evtetro.sdk.maps.style.layers.SymbolLayer;
import com.evtetro.sdk.maps.style.sources.GeoJsonSource;
import com.evtetro.sdk.maps.utils.ColorUtils;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfTransformation;

import java.util.ArrayList;
import java.util.List;

public class CircleContainer extends CameraFitter {
    static final String CIRCLE_SOURCE = "circle-source";
    static final String CIRCLE_FILL_LAYER = "circle-fill-layer";
    static final String CIRCLE_OUTLINE_LAYER = "circle-outline-layer";
    static final String CIRCLE_CENTRE_SOURCE = "circle-centre-source";
    static final String CIRCLE_CENTRE_LAYER = "circle-centre-layer";
    private static final String CIRCLE_CENTRE_IMAGE = "circle-centre-img";
    private static final int CIRCLE_STEPS = 64;

    public LatLng center;
    public Polygon circle;
    private GeoFenceOptions options;

    public CircleContainer(Context context, EvtetroMap map) {
        super(context, map);
    }

    /** The ring of a circle of the radius (meters) around the centre. */
    public static List<LatLng> createCirclePoints(LatLng center, int radius) {
        Polygon polygon = TurfTransformation.circle(Point.fromLngLat(center.getLongitude(), center.getLatitude()),
                radius, CIRCLE_STEPS, TurfConstants.UNIT_METERS);
        List<LatLng> points = new ArrayList<>();
        for (Point point : polygon.coordinates().get(0)) {
            points.add(new LatLng(point.latitude(), point.longitude()));
        }
        return points;
    }

    @Override
    public ArrayList<LatLng> getPoints() {
        ArrayList<LatLng> points = new ArrayList<>();
        if (circle != null) {
            for (Point point : circle.coordinates().get(0)) {
                points.add(new LatLng(point.latitude(), point.longitude()));
            }
        }
        return points;
    }

    public void setOptions(GeoFenceOptions options) {
        this.options = options;
        map.getStyle(style -> {
            Bitmap icon = options.polygonCentreBitmap() != null
                    ? options.polygonCentreBitmap() : loadBitmap(options.polygonCentreDrawable(), context);
            style.addImage(CIRCLE_CENTRE_IMAGE, icon, false);
        });
    }

    public void updateCircle(LatLng center, int radius) {
        this.center = center;
        this.circle = TurfTransformation.circle(Point.fromLngLat(center.getLongitude(), center.getLatitude()),
                radius, CIRCLE_STEPS, TurfConstants.UNIT_METERS);
        final Polygon shape = circle;
        map.getStyle(style -> {
            GeoJsonSource source = style.getSourceAs(CIRCLE_SOURCE);
            if (source == null) {
                style.addSource(new GeoJsonSource(CIRCLE_SOURCE, shape));
            } else {
                source.setGeoJson(shape);
            }
            if (style.getLayer(CIRCLE_FILL_LAYER) == null) {
                int fillColor = options != null ? options.polygonFillColor() : 0x5533B5E5;
                style.addLayer(new FillLayer(CIRCLE_FILL_LAYER, CIRCLE_SOURCE).withProperties(
                        new PaintPropertyValue<>("fill-color", ColorUtils.colorToRgbaString(fillColor)),
                        new PaintPropertyValue<>("fill-opacity", 0.5f)));
            }
            if (style.getLayer(CIRCLE_OUTLINE_LAYER) == null) {
                int outlineColor = options != null ? options.polygonFillOutlineColor() : 0xFF33B5E5;
                float outlineWidth = options != null ? options.polygonOutlineWidth() : 2f;
                style.addLayerAbove(new LineLayer(CIRCLE_OUTLINE_LAYER, CIRCLE_SOURCE).withProperties(
                        PropertyFactory.lineColor(outlineColor), PropertyFactory.lineWidth(outlineWidth)),
                        CIRCLE_FILL_LAYER);
            }
        });
    }

    public void updateCenter(LatLng center) {
        this.center = center;
        final Point point = Point.fromLngLat(center.getLongitude(), center.getLatitude());
        map.getStyle(style -> {
            GeoJsonSource source = style.getSourceAs(CIRCLE_CENTRE_SOURCE);
            if (source == null) {
                style.addSource(new GeoJsonSource(CIRCLE_CENTRE_SOURCE, point));
            } else {
                source.setGeoJson(point);
            }
            if (style.getLayer(CIRCLE_CENTRE_LAYER) == null) {
                style.addLayer(new SymbolLayer(CIRCLE_CENTRE_LAYER, CIRCLE_CENTRE_SOURCE).withProperties(
                        PropertyFactory.iconImage(CIRCLE_CENTRE_IMAGE), PropertyFactory.iconAllowOverlap(true)));
            }
        });
    }
}
