// Stand-in for the map SDK: the answer of a nearby search.
package com.evtetro.sdk.services.api.nearby.model;

import com.evtetro.sdk.services.api.autosuggest.model.AtlasExplaination;

import java.util.ArrayList;

public class NearbyAtlasResponse {
    private final ArrayList<NearbyAtlasResult> suggestedLocations;
    private final AtlasExplaination explaintion;

    public NearbyAtlasResponse(ArrayList<NearbyAtlasResult> suggestedLocations, AtlasExplaination explaintion) {
        this.suggestedLocations = suggestedLocations;
        this.explaintion = explaintion;
    }

    public ArrayList<NearbyAtlasResult> getSuggestedLocations() {
        return suggestedLocations;
    }

    public AtlasExplaination getExplaintion() {
        return explaintion;
    }
}
