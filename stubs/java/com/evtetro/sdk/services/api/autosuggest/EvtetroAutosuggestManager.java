// Stand-in for the map SDK: answers auto-suggest from its input alone. A place already named by
// an earlier answer, or typed as "lat, lng", is suggested at its position; otherwise the text is
// suggested at the bias location, when one is given. The suggestion is remembered for geocoding.
package com.evtetro.sdk.services.api.autosuggest;

import com.evtetro.sdk.services.api.PlaceRegistry;
import com.evtetro.sdk.services.api.ServiceCall;
import com.evtetro.sdk.services.api.autosuggest.model.AutoSuggestAtlasResponse;
import com.evtetro.sdk.services.api.autosuggest.model.ELocation;
import com.mapbox.geojson.Point;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;

import java.util.ArrayList;

public final class EvtetroAutosuggestManager extends ServiceCall<AutoSuggestAtlasResponse> {
    private final EvtetroAutoSuggest request;

    private EvtetroAutosuggestManager(EvtetroAutoSuggest request) {
        this.request = request;
    }

    public static EvtetroAutosuggestManager newInstance(EvtetroAutoSuggest request) {
        return new EvtetroAutosuggestManager(request);
    }

    @Override
    protected AutoSuggestAtlasResponse answer() {
        ArrayList<ELocation> locations = new ArrayList<>();
        double[] position = PlaceRegistry.find(request.query);
        if (position == null && request.latitude != null && request.longitude != null) {
            position = new double[]{request.latitude, request.longitude};
        }
        if (position != null) {
            ELocation location = new ELocation();
            location.setPlaceName(request.query);
            location.setPlaceAddress(PlaceRegistry.describe(position[0], position[1]));
            location.setLatitude(position[0]);
            location.setLongitude(position[1]);
            if (request.latitude != null && request.longitude != null) {
                location.setDistance(TurfMeasurement.distance(
                        Point.fromLngLat(request.longitude, request.latitude),
                        Point.fromLngLat(position[1], position[0]), TurfConstants.UNIT_METERS));
            }
            PlaceRegistry.remember(request.query, position[0], position[1]);
            locations.add(location);
        }
        return new AutoSuggestAtlasResponse(locations, new ArrayList<ELocation>());
    }
}
