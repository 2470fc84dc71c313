/*
 * Gson request body with two string fields, min and shTypeId, both null until assigned.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request

import com.google.gson.annotations.SerializedName

class ShareLocationRequest {

    @SerializedName("min")
    var min:String? = null

    @SerializedName("shTypeId")
    var shTypeId:String? = null
}
