/*
 * Gson request body carrying one slTkn string, which is null until assigned.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request

import com.google.gson.annotations.SerializedName

class DeleteLocationRequest {


    @SerializedName("slTkn")
    var slTkn:String? = null
}
