// Stand-in for the map SDK: one leg of a route, between two consecutive stops.
package com.evtetro.sdk.services.api.directions.models;

public class RouteLeg {
    private final Double distance;
    private final Double duration;

    public RouteLeg(Double distance, Double duration) {
        this.distance = distance;
        this.duration = duration;
    }

    /** Meters. */
    public Double distance() {
        return distance;
    }

    /** Seconds. */
    public Double duration() {
        return duration;
    }
}
