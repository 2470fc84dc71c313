// Stand-in for the map SDK: answers a reverse geocoding with a place named by its coordinates
// (there is no address data on this machine); the name is remembered for later geocoding.
package com.evtetro.sdk.services.api.reversegeocode;

import com.evtetro.sdk.services.api.Place;
import com.evtetro.sdk.services.api.PlaceRegistry;
import com.evtetro.sdk.services.api.PlaceResponse;
import com.evtetro.sdk.services.api.ServiceCall;

import java.util.ArrayList;

public final class EvtetroReverseGeoCodeManager extends ServiceCall<PlaceResponse> {
    private final EvtetroReverseGeoCode request;

    private EvtetroReverseGeoCodeManager(EvtetroReverseGeoCode request) {
        this.request = request;
    }

    public static EvtetroReverseGeoCodeManager newInstance(EvtetroReverseGeoCode request) {
        return new EvtetroReverseGeoCodeManager(request);
    }

    @Override
    protected PlaceResponse answer() {
        String name = PlaceRegistry.describe(request.latitude, request.longitude);
        PlaceRegistry.remember(name, request.latitude, request.longitude);
        ArrayList<Place> places = new ArrayList<>();
        // The country is told by the coordinates alone: inside the bounds the app frames as India
        boolean india = request.latitude >= 8.3122363 && request.latitude <= 36.2886773
                && request.longitude >= 68.2413593 && request.longitude <= 94.6410863;
        places.add(new Place(name, india ? "India" : name, request.latitude, request.longitude));
        return new PlaceResponse(places);
    }
}
