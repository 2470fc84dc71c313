// Stand-in for the map SDK: the answer of an auto-suggest search.
package com.evtetro.sdk.services.api.autosuggest.model;

import java.util.ArrayList;

public class AutoSuggestAtlasResponse {
    private final ArrayList<ELocation> suggestedLocations;
    private final ArrayList<ELocation> suggestedSearches;

    public AutoSuggestAtlasResponse(ArrayList<ELocation> suggestedLocations, ArrayList<ELocation> suggestedSearches) {
        this.suggestedLocations = suggestedLocations;
        this.suggestedSearches = suggestedSearches;
    }

    public ArrayList<ELocation> getSuggestedLocations() {
        return suggestedLocations;
    }

    public ArrayList<ELocation> getSuggestedSearches() {
        return suggestedSearches;
    }
}
