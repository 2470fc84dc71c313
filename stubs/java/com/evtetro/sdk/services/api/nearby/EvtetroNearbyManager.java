// Stand-in for the map SDK: answers a nearby search from its input alone (there is no place
// data on this machine): places named by the keyword, spread around the search location within
// the radius, nearest first.
package com.evtetro.sdk.services.api.nearby;

import com.evtetro.sdk.services.api.PlaceRegistry;
import com.evtetro.sdk.services.api.ServiceCall;
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResponse;
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResult;

import com.mapbox.geojson.Point;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;

import java.util.ArrayList;

public final class EvtetroNearbyManager extends ServiceCall<NearbyAtlasResponse> {
    private final EvtetroNearby request;

    private EvtetroNearbyManager(EvtetroNearby request) {
        this.request = request;
    }

    public static EvtetroNearbyManager newInstance(EvtetroNearby request) {
        return new EvtetroNearbyManager(request);
    }

    /** How many places a search finds. */
    private static final int COUNT = 3;
    /** The radius searched when the request gives none, in meters. */
    private static final int DEFAULT_RADIUS = 5000;

    @Override
    protected NearbyAtlasResponse answer() {
        ArrayList<NearbyAtlasResult> results = new ArrayList<>();
        double radius = request.radius != null && request.radius > 0 ? request.radius : DEFAULT_RADIUS;
        Point center = Point.fromLngLat(request.longitude, request.latitude);
        // One place at each quarter of the radius, each a third of a turn from the one before
        for (int i = 1; i <= COUNT; i++) {
            double meters = radius * i / (COUNT + 1);
            Point place = TurfMeasurement.destination(center, meters, 120.0 * i - 90, TurfConstants.UNIT_METERS);
            results.add(new NearbyAtlasResult(request.keyword, PlaceRegistry.describe(place.latitude(), place.longitude()),
                    place.latitude(), place.longitude(), (int) Math.round(meters)));
        }
        NearbyAtlasResult nearest = results.get(0);
        PlaceRegistry.remember(request.keyword, nearest.getLatitude(), nearest.getLongitude());
        return new NearbyAtlasResponse(results, null);
    }
}
