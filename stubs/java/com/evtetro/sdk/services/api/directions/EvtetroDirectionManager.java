// Stand-in for the map SDK: answers directions with straight legs between the stops in order
// (no road data on this machine); distances are great-circle meters, durations at a typical
// speed of the profile.
package com.evtetro.sdk.services.api.directions;

import com.evtetro.sdk.services.api.ServiceCall;
import com.evtetro.sdk.services.api.directions.models.DirectionsResponse;
import com.evtetro.sdk.services.api.directions.models.DirectionsRoute;
import com.evtetro.sdk.services.api.directions.models.RouteLeg;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EvtetroDirectionManager extends ServiceCall<DirectionsResponse> {
    private final EvtetroDirections request;

    private EvtetroDirectionManager(EvtetroDirections request) {
        this.request = request;
    }

    public static EvtetroDirectionManager newInstance(EvtetroDirections request) {
        return new EvtetroDirectionManager(request);
    }

    /** Meters per second. */
    private static double speedOf(String profile) {
        switch (profile) {
            case "walking":
                return 5 / 3.6;
            case "biking":
                return 15 / 3.6;
            default:
                return 50 / 3.6;
        }
    }

    @Override
    protected DirectionsResponse answer() {
        List<RouteLeg> legs = new ArrayList<>();
        double total = 0;
        double speed = speedOf(request.profile);
        for (int i = 1; i < request.stops.size(); i++) {
            Point from = request.stops.get(i - 1);
            Point to = request.stops.get(i);
            // A routing service gives its distances in meters to one decimal.
            double meters = Math.round(TurfMeasurement.distance(from, to, TurfConstants.UNIT_METERS) * 10) / 10.0;
            legs.add(new RouteLeg(meters, meters / speed));
            total += meters;
        }
        String geometry = PolylineUtils.encode(request.stops, 6);
        DirectionsRoute route = new DirectionsRoute(geometry, legs, total, total / speed);
        return new DirectionsResponse("Ok", Collections.singletonList(route));
    }
}
