/*
 * Gson model of charge-now charging details: a list of string errors and a Result that defaults to
 * an empty Result.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails

import com.google.gson.annotations.SerializedName

data class ChargeNowChargingDetailsResponse(

    @SerializedName("errors")
    var errors: ArrayList<String> = arrayListOf(),

    @SerializedName("result")
    var result: Result? = Result()
)
