// Stand-in for the map SDK: one auto-suggest result (a named place).
package com.evtetro.sdk.services.api.autosuggest.model;

public class ELocation {
    private String placeName;
    private String placeAddress;
    private Double latitude;
    private Double longitude;
    private Double distance;
    private String evtetroPin;

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /** Meters from the location the search was biased to. */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getEvtetroPin() {
        return evtetroPin;
    }

    public void setEvtetroPin(String evtetroPin) {
        this.evtetroPin = evtetroPin;
    }
}
