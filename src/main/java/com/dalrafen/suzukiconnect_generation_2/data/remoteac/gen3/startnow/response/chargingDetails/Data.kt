/*
 * Payload of a charge-now charging-details result: role ids, charge details and a device type
 * string.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.startnow.response.chargingDetails

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails.ChargeDetails

data class Data(
    @SerializedName("ROLE_ID")
    var ROLEID: ArrayList<Int> = arrayListOf(),
    @SerializedName("chargeDetails")
    var chargeDetails: ChargeDetails? = ChargeDetails(),
    @SerializedName("deviceType")
    var deviceType: String? = null
)
