// Stand-in for the map SDK: one nearby search result.
package com.evtetro.sdk.services.api.nearby.model;

public class NearbyAtlasResult {
    private String placeName;
    private String placeAddress;
    private Double latitude;
    private Double longitude;
    private Integer distance;
    private String email;
    private String mobileNo;
    private String evtetroPin;

    public NearbyAtlasResult(String placeName, String placeAddress, Double latitude, Double longitude, Integer distance) {
        this.placeName = placeName;
        this.placeAddress = placeAddress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.evtetroPin = com.evtetro.sdk.services.api.PlaceRegistry.pin(latitude, longitude);
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /** Meters from the search location. */
    public Integer getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEvtetroPin() {
        return evtetroPin;
    }
}
