/*
 * One saved trip as Gson reads it: the start and end points each carry coordinates, a title and an
 * address, alongside naming fields, a contract number and the ordered stop list.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class Trips {
    @SerializedName("trip_id")
    var tripId: Int = 0

    @SerializedName("start_lat")
    var startLat: Double = 0.0

    @SerializedName("start_long")
    var startLong: Double = 0.0

    @SerializedName("start_title")
    var startTitle: String? = null

    @SerializedName("start_address")
    var startAddress: String? = null

    @SerializedName("end_lat")
    var endLat: Double = 0.0

    @SerializedName("end_long")
    var endLong: Double = 0.0

    @SerializedName("end_title")
    var endTitle: String? = null

    @SerializedName("end_address")
    var endAddress: String? = null

    @SerializedName("created_date")
    var createdDate: String? = null

    @SerializedName("trip_label")
    var tripLabel: String? = null

    @SerializedName("trip_name")
    var tripName: String? = null

    /**
     * BigInteger accepts contract numbers of any length; a missing key leaves zero.
     */
    @SerializedName("contract_id")
    var contractId: BigInteger = BigInteger.valueOf(0)

    /**
     * Null when the key is absent; the trip mapping turns that into an empty list.
     */
    @SerializedName("stops")
    var stops: List<Stops>? = null
}
