/*
 * Request body for a driving analysis query: contract id, filter, start and end dates and one_km;
 * Gson leaves out any field still null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class DrivingAnalysisRequest {
    @SerializedName("contract_id")
    var contract_id: BigInteger? = null

    @SerializedName("filter")
    var filter: String? = null

    @SerializedName("start_date")
    var start_date: String? = null

    @SerializedName("end_date")
    var end_date: String? = null

    @SerializedName("one_km")
    var one_km: String? = null
}
