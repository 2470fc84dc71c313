/*
 * Data block nested in Result: a ROLE_ID integer list, a ChargeDetails created empty by default,
 * and a nullable device type.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails

import com.google.gson.annotations.SerializedName

data class Data(

    @SerializedName("ROLE_ID")
    var ROLEID: ArrayList<Int> = arrayListOf(),

    @SerializedName("chargeDetails")
    var chargeDetails: ChargeDetails? = ChargeDetails(),

    @SerializedName("deviceType")
    var deviceType: String? = null
)
