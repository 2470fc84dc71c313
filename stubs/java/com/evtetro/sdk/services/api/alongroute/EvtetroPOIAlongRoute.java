// Stand-in for the map SDK: a search along a route (category, precision-6 encoded path, buffer).
package com.evtetro.sdk.services.api.alongroute;

import com.evtetro.sdk.services.api.ServicesException;

public class EvtetroPOIAlongRoute {
    final String category;
    final String path;
    final Integer buffer;
    final Boolean sort;

    private EvtetroPOIAlongRoute(String category, String path, Integer buffer, Boolean sort) {
        this.category = category;
        this.path = path;
        this.buffer = buffer;
        this.sort = sort;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String category;
        private String path;
        private Integer buffer;
        private Boolean sort;

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder buffer(Integer buffer) {
            this.buffer = buffer;
            return this;
        }

        public Builder sort(Boolean sort) {
            this.sort = sort;
            return this;
        }

        public EvtetroPOIAlongRoute build() {
            if (path == null || path.isEmpty()) {
                throw new ServicesException("A path is required for a search along a route.");
            }
            return new EvtetroPOIAlongRoute(category, path, buffer, sort);
        }
    }
}
