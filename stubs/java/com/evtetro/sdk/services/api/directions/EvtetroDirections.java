// Stand-in for the map SDK: a directions request (origin, stops, destination, options).
package com.evtetro.sdk.services.api.directions;

import com.evtetro.sdk.services.api.ServicesException;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public class EvtetroDirections {
    final List<Point> stops;
    final String profile;

    private EvtetroDirections(List<Point> stops, String profile) {
        this.stops = stops;
        this.profile = profile;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Point origin;
        private Point destination;
        private final List<Point> waypoints = new ArrayList<>();
        private String profile = "driving";
        private String resource;
        private Boolean steps;
        private Boolean alternatives;
        private String overview;

        public Builder origin(Point origin) {
            this.origin = origin;
            return this;
        }

        public Builder destination(Point destination) {
            this.destination = destination;
            return this;
        }

        public Builder addWaypoint(Point waypoint) {
            waypoints.add(waypoint);
            return this;
        }

        public Builder profile(String profile) {
            if (profile != null) {
                this.profile = profile;
            }
            return this;
        }

        public Builder resource(String resource) {
            this.resource = resource;
            return this;
        }

        public Builder steps(Boolean steps) {
            this.steps = steps;
            return this;
        }

        public Builder alternatives(Boolean alternatives) {
            this.alternatives = alternatives;
            return this;
        }

        public Builder overview(String overview) {
            this.overview = overview;
            return this;
        }

        public EvtetroDirections build() {
            if (origin == null || destination == null) {
                throw new ServicesException("An origin and a destination are required for directions.");
            }
            List<Point> stops = new ArrayList<>();
            stops.add(origin);
            stops.addAll(waypoints);
            stops.add(destination);
            return new EvtetroDirections(stops, profile);
        }
    }
}
