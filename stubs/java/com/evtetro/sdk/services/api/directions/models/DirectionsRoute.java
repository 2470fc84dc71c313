// Stand-in for the map SDK: a route, with its geometry as a precision-6 encoded polyline.
package com.evtetro.sdk.services.api.directions.models;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectionsRoute {
    private final String geometry;
    private final List<RouteLeg> legs;
    private final Double distance;
    private final Double duration;

    public DirectionsRoute(String geometry, List<RouteLeg> legs, Double distance, Double duration) {
        this.geometry = geometry;
        this.legs = legs;
        this.distance = distance;
        this.duration = duration;
    }

    public String geometry() {
        return geometry;
    }

    public List<RouteLeg> legs() {
        return legs;
    }

    /** Meters. */
    public Double distance() {
        return distance;
    }

    /** Seconds. */
    public Double duration() {
        return duration;
    }

    /** The decoded geometry, in a new list the caller may change. */
    public List<Point> getCoordinates() {
        return geometry == null ? null : new ArrayList<>(PolylineUtils.decode(geometry, 6));
    }
}
