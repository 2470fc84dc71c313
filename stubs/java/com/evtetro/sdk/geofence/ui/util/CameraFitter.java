// Stand-in for the map SDK's geofence UI: the base of the shape drawers, fitting the camera to
// the drawn points.
package com.evtetro.sdk.geofence.ui.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.evtetro.sdk.maps.EvtetroMap;
import com.evtetro.sdk.maps.camera.CameraUpdateFactory;
import com.evtetro.sdk.maps.geometry.LatLng;
import com.evtetro.sdk.maps.geometry.LatLngBounds;
import com.evtetro.sdk.maps.utils.BitmapUtils;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public abstract class CameraFitter {
    private static final int DEFAULT_PADDING = 100;

    public final Context context;
    public final EvtetroMap map;

    protected CameraFitter(Context context, EvtetroMap map) {
        this.context = context;
        this.map = map;
    }

    /** The points of the shape, in map coordinates. */
    public abstract ArrayList<LatLng> getPoints();

    public static ArrayList<Point> toPoints(List<LatLng> latLngs) {
        ArrayList<Point> points = new ArrayList<>();
        if (latLngs != null) {
            for (LatLng latLng : latLngs) {
                points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
        }
        return points;
    }

    public static Bitmap loadBitmap(int drawableRes, Context context) {
        return BitmapUtils.getBitmapFromDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    /** Moves the camera so that the shape fits inside the view less the padding. */
    public void fitBounds(int left, int top, int right, int bottom) {
        ArrayList<LatLng> points = getPoints();
        if (points == null || points.size() < 2) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder().includes(points).build();
        map.easeCamera(CameraUpdateFactory.newLatLngBounds(bounds, left, top, right, bottom));
    }

    public void fitToScreen() {
        fitBounds(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING);
    }
}
