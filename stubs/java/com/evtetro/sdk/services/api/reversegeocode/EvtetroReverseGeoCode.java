// Stand-in for the map SDK: a reverse geocoding request (a position to a place).
package com.evtetro.sdk.services.api.reversegeocode;

import com.evtetro.sdk.services.api.ServicesException;

public class EvtetroReverseGeoCode {
    final double latitude;
    final double longitude;

    private EvtetroReverseGeoCode(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Double latitude;
        private Double longitude;

        public Builder setLocation(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public EvtetroReverseGeoCode build() {
            if (latitude == null || longitude == null) {
                throw new ServicesException("A location is required for reverse geocoding.");
            }
            return new EvtetroReverseGeoCode(latitude, longitude);
        }
    }
}
