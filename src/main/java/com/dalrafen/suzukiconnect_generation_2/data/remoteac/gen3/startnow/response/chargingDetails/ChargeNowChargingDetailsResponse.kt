/*
 * Top-level charging-details reply for charge-now: an error list and a result, both defaulting to
 * empty instances.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.startnow.response.chargingDetails

import com.google.gson.annotations.SerializedName

data class ChargeNowChargingDetailsResponse(
    @SerializedName("errors")
    var errors: ArrayList<String> = arrayListOf(),
    @SerializedName("result")
    var result: Result? = Result()
)
