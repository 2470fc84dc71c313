// Stand-in for the map SDK: answers a search along a route from its input alone (there is no
// place data on this machine): points of the category at each quarter of the given path, in the
// order they come along it.
package com.evtetro.sdk.services.api.alongroute;

import com.evtetro.sdk.services.api.PlaceRegistry;
import com.evtetro.sdk.services.api.ServiceCall;
import com.evtetro.sdk.services.api.alongroute.models.POIAlongRouteResponse;
import com.evtetro.sdk.services.api.alongroute.models.SuggestedPOI;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;

import java.util.ArrayList;

public final class EvtetroPOIAlongRouteManager extends ServiceCall<POIAlongRouteResponse> {
    private final EvtetroPOIAlongRoute request;

    private EvtetroPOIAlongRouteManager(EvtetroPOIAlongRoute request) {
        this.request = request;
    }

    public static EvtetroPOIAlongRouteManager newInstance(EvtetroPOIAlongRoute request) {
        return new EvtetroPOIAlongRouteManager(request);
    }

    /** How many places a search finds. */
    private static final int COUNT = 3;

    @Override
    protected POIAlongRouteResponse answer() {
        ArrayList<SuggestedPOI> pois = new ArrayList<>();
        LineString route = LineString.fromPolyline(request.path, 6);
        if (route.coordinates().size() >= 2) {
            double length = TurfMeasurement.length(route, TurfConstants.UNIT_METERS);
            String name = request.category != null ? request.category : "POI";
            for (int i = 1; i <= COUNT; i++) {
                double meters = length * i / (COUNT + 1);
                Point point = TurfMeasurement.along(route, meters, TurfConstants.UNIT_METERS);
                pois.add(new SuggestedPOI(name, PlaceRegistry.describe(point.latitude(), point.longitude()),
                        point.latitude(), point.longitude(), (int) Math.round(meters)));
            }
        }
        return new POIAlongRouteResponse(pois);
    }
}
