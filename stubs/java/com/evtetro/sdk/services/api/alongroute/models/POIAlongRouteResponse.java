// Stand-in for the map SDK: the answer of a search along a route.
package com.evtetro.sdk.services.api.alongroute.models;

import java.util.ArrayList;

public class POIAlongRouteResponse {
    private final ArrayList<SuggestedPOI> suggestedPOIs;

    public POIAlongRouteResponse(ArrayList<SuggestedPOI> suggestedPOIs) {
        this.suggestedPOIs = suggestedPOIs;
    }

    public ArrayList<SuggestedPOI> getSuggestedPOIs() {
        return suggestedPOIs;
    }
}
