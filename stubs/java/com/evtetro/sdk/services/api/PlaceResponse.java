// Stand-in for the map SDK: the answer of a reverse geocoding.
package com.evtetro.sdk.services.api;

import java.util.ArrayList;

public class PlaceResponse {
    private final ArrayList<Place> places;

    public PlaceResponse(ArrayList<Place> places) {
        this.places = places;
    }

    public ArrayList<Place> getPlaces() {
        return places;
    }
}
