// Stand-in for the map SDK's geofence UI: plane geometry on a polygon's points.
package com.evtetro.sdk.geofence.ui.util;

import com.evtetro.sdk.maps.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class LatLngUtils {
    private LatLngUtils() {
    }

    /** The middle of each edge between consecutive points. */
    public static ArrayList<LatLng> midpoints(List<LatLng> points) {
        ArrayList<LatLng> midpoints = new ArrayList<>();
        if (points == null) {
            return midpoints;
        }
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            midpoints.add(new LatLng((a.getLatitude() + b.getLatitude()) / 2, (a.getLongitude() + b.getLongitude()) / 2));
        }
        return midpoints;
    }

    /** Where non-adjacent edges between consecutive points cross each other. */
    public static ArrayList<LatLng> findIntersections(List<LatLng> points) {
        ArrayList<LatLng> intersections = new ArrayList<>();
        if (points == null) {
            return intersections;
        }
        int edges = points.size() - 1;
        for (int i = 0; i < edges; i++) {
            for (int j = i + 2; j < edges; j++) {
                // In a closed ring the first and last edges share the start point.
                if (i == 0 && j == edges - 1 && points.get(0).equals(points.get(edges))) {
                    continue;
                }
                LatLng crossing = intersect(points.get(i), points.get(i + 1), points.get(j), points.get(j + 1));
                if (crossing != null) {
                    intersections.add(crossing);
                }
            }
        }
        return intersections;
    }

    private static LatLng intersect(LatLng p1, LatLng p2, LatLng p3, LatLng p4) {
        double x1 = p1.getLongitude(), y1 = p1.getLatitude();
        double x2 = p2.getLongitude(), y2 = p2.getLatitude();
        double x3 = p3.getLongitude(), y3 = p3.getLatitude();
        double x4 = p4.getLongitude(), y4 = p4.getLatitude();
        double denominator = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4);
        if (denominator == 0) {
            return null;
        }
        double t = ((x1 - x3) * (y3 - y4) - (y1 - y3) * (x3 - x4)) / denominator;
        double u = ((x1 - x3) * (y1 - y2) - (y1 - y3) * (x1 - x2)) / denominator;
        if (t <= 0 || t >= 1 || u <= 0 || u >= 1) {
            return null;
        }
        return new LatLng(y1 + t * (y2 - y1), x1 + t * (x2 - x1));
    }
}
