/*
 * Pairs a nullable CONTRACT_ID integer with a nullable vehicle generic image URL, both null unless
 * set.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails

import com.google.gson.annotations.SerializedName

data class VehicleGenericImgUrl(

    @SerializedName("CONTRACT_ID")
    var CONTRACTID: Int? = null,

    @SerializedName("vehicle_generic_img_url")
    var vehicleGenericImgUrl: String? = null

)
