// Stand-in for the map SDK: the answer of a directions request.
package com.evtetro.sdk.services.api.directions.models;

import java.util.List;

public class DirectionsResponse {
    private final String code;
    private final List<DirectionsRoute> routes;

    public DirectionsResponse(String code, List<DirectionsRoute> routes) {
        this.code = code;
        this.routes = routes;
    }

    public String code() {
        return code;
    }

    public List<DirectionsRoute> routes() {
        return routes;
    }
}
