// Stand-in for the map SDK: an auto-suggest request (typed text, optional bias location).
package com.evtetro.sdk.services.api.autosuggest;

import com.evtetro.sdk.services.api.ServicesException;

public class EvtetroAutoSuggest {
    final String query;
    final Double latitude;
    final Double longitude;

    private EvtetroAutoSuggest(String query, Double latitude, Double longitude) {
        this.query = query;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;
        private Double latitude;
        private Double longitude;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder setLocation(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public EvtetroAutoSuggest build() {
            if (query == null || query.trim().length() < 2) {
                throw new ServicesException("A query of at least two characters is required.");
            }
            return new EvtetroAutoSuggest(query.trim(), latitude, longitude);
        }
    }
}
