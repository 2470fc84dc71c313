/*
 * Gson-mapped request for one contract's trip history, narrowed by trip type, a kilometre range
 * and a date range, all held as strings.
 */
package com.dalrafen.suzukiconnect_generation_2.data.triphistory

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class TripHistoryRequest {

    @SerializedName("contract_id")
    var contractId: BigInteger? = null

    @SerializedName("trip_type")
    var tripType: String? = null

    @SerializedName("start_km")
    var startKm: String? = null

    @SerializedName("end_km")
    var endKm: String? = null

    @SerializedName("from_date")
    var fromDate: String? = null

    @SerializedName("to_date")
    var toDate: String? = null

    /**
     * Only filter starts at 0 instead of null.
     */
    @SerializedName("filter")
    var filter: Int? = 0
}
