// Stand-in for the map SDK's covid overlay: one point of a containment zone request body.
package com.evtetro.sdk.maps.covid;

import com.google.gson.annotations.SerializedName;

public class ZoneInfoRequestData {
    @SerializedName("latitude")
    public final Double latitude;
    @SerializedName("longitude")
    public final Double longitude;

    public ZoneInfoRequestData(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
