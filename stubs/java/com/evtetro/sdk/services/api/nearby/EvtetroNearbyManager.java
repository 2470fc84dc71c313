// Stand-in for the map SDK: answers a nearby search from its input alone (there is no place
// data on this machine): one result named by the keyword, at the search location.
package com.evtetro.sdk.services.api.nearby;

import com.evtetro.sdk.services.api.PlaceRegistry;
import com.evtetro.sdk.services.api.ServiceCall;
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResponse;
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResult;

import java.util.ArrayList;

public final class EvtetroNearbyManager extends ServiceCall<NearbyAtlasResponse> {
    private final EvtetroNearby request;

    private EvtetroNearbyManager(EvtetroNearby request) {
        this.request = request;
    }

    public static EvtetroNearbyManager newInstance(EvtetroNearby request) {
        return new EvtetroNearbyManager(request);
    }

    @Override
    protected NearbyAtlasResponse answer() {
        ArrayList<NearbyAtlasResult> results = new ArrayList<>();
        String address = PlaceRegistry.describe(request.latitude, request.longitude);
        results.add(new NearbyAtlasResult(request.keyword, address, request.latitude, request.longitude, 0));
        PlaceRegistry.remember(request.keyword, request.latitude, request.longitude);
        return new NearbyAtlasResponse(results, null);
    }
}
