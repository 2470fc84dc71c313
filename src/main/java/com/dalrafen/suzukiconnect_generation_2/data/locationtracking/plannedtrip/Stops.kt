/*
 * One stop of a planned trip as Gson reads it; the integer flags become booleans when the stop is
 * mapped to a TripPoi.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip

import com.google.gson.annotations.SerializedName

class Stops {
    @SerializedName("address")
    var address: String? = null

    @SerializedName("created_date")
    var createdDate: String? = null

    /**
     * Only 1 means a charging station; any other value counts as false.
     */
    @SerializedName("isChargingStation")
    var isChargingStation: Int = 0

    @SerializedName("islowBattery")
    var islowBattery: Int = 0

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lon")
    var lon: Double = 0.0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("trip_id")
    var tripId: Int = 0
}
