// Stand-in for the map SDK: a point of interest found along a route.
package com.evtetro.sdk.services.api.alongroute.models;

public class SuggestedPOI {
    private String poi;
    private String address;
    private Double latitude;
    private Double longitude;
    private Integer distance;
    private String email;
    private String telNo;
    private String website;
    private String evtetroPin;

    public SuggestedPOI(String poi, String address, Double latitude, Double longitude, Integer distance) {
        this.poi = poi;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.evtetroPin = com.evtetro.sdk.services.api.PlaceRegistry.pin(latitude, longitude);
    }

    public String getPoi() {
        return poi;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /** Meters along the route from its start. */
    public Integer getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public String getTelNo() {
        return telNo;
    }

    public String getWebsite() {
        return website;
    }

    public String getEvtetroPin() {
        return evtetroPin;
    }
}
