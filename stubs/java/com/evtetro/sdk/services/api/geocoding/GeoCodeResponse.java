// Stand-in for the map SDK: the answer of a geocoding.
package com.evtetro.sdk.services.api.geocoding;

import java.util.ArrayList;

public class GeoCodeResponse {
    private final ArrayList<GeoCode> results;

    public GeoCodeResponse(ArrayList<GeoCode> results) {
        this.results = results;
    }

    public ArrayList<GeoCode> getResults() {
        return results;
    }
}
