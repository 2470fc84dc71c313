// Stand-in for the map SDK: answers a geocoding from the address itself ("lat, lng") or from a
// place that an earlier answer named; anything else has no results.
package com.evtetro.sdk.services.api.geocoding;

import com.evtetro.sdk.services.api.PlaceRegistry;
import com.evtetro.sdk.services.api.ServiceCall;

import java.util.ArrayList;

public final class EvtetroGeoCodingManager extends ServiceCall<GeoCodeResponse> {
    private final EvtetroGeoCoding request;

    private EvtetroGeoCodingManager(EvtetroGeoCoding request) {
        this.request = request;
    }

    public static EvtetroGeoCodingManager newInstance(EvtetroGeoCoding request) {
        return new EvtetroGeoCodingManager(request);
    }

    @Override
    protected GeoCodeResponse answer() {
        ArrayList<GeoCode> results = new ArrayList<>();
        double[] position = PlaceRegistry.find(request.address);
        if (position != null) {
            results.add(new GeoCode(request.address, position[0], position[1]));
        }
        return new GeoCodeResponse(results);
    }
}
