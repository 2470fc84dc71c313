// Stand-in for the map SDK: a geocoding request (an address to positions).
package com.evtetro.sdk.services.api.geocoding;

import com.evtetro.sdk.services.api.ServicesException;

public class EvtetroGeoCoding {
    final String address;

    private EvtetroGeoCoding(String address) {
        this.address = address;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String address;

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public EvtetroGeoCoding build() {
            if (address == null || address.trim().isEmpty()) {
                throw new ServicesException("An address is required for geocoding.");
            }
            return new EvtetroGeoCoding(address);
        }
    }
}
