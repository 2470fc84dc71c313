// Stand-in for the map SDK: a nearby search (a keyword around a location, within a radius).
package com.evtetro.sdk.services.api.nearby;

import com.evtetro.sdk.services.api.ServicesException;

public class EvtetroNearby {
    final double latitude;
    final double longitude;
    final String keyword;
    final Integer radius;

    private EvtetroNearby(double latitude, double longitude, String keyword, Integer radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.keyword = keyword;
        this.radius = radius;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Double latitude;
        private Double longitude;
        private String keyword;
        private Integer radius;

        public Builder setLocation(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder radius(Integer radius) {
            this.radius = radius;
            return this;
        }

        public EvtetroNearby build() {
            if (latitude == null || longitude == null) {
                throw new ServicesException("A location is required for a nearby search.");
            }
            if (keyword == null || keyword.trim().isEmpty()) {
                throw new ServicesException("A keyword is required for a nearby search.");
            }
            return new EvtetroNearby(latitude, longitude, keyword, radius);
        }
    }
}
