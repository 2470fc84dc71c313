// Stand-in for the map SDK: a place found by reverse geocoding.
package com.evtetro.sdk.services.api;

public class Place {
    private String formattedAddress;
    private String area;
    private Double lat;
    private Double lng;

    public Place(String formattedAddress, String area, Double lat, Double lng) {
        this.formattedAddress = formattedAddress;
        this.area = area;
        this.lat = lat;
        this.lng = lng;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getArea() {
        return area;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
