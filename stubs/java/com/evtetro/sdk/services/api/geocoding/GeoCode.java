// Stand-in for the map SDK: one geocoding result.
package com.evtetro.sdk.services.api.geocoding;

public class GeoCode {
    private final String placeName;
    private final Double latitude;
    private final Double longitude;

    public GeoCode(String placeName, Double latitude, Double longitude) {
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getPlaceName() {
        return placeName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
