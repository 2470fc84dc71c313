/*
 * Wraps a charging-details reply's message, title and Data payload; data defaults to an empty Data
 * instance.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.startnow.response.chargingDetails

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("data")
    var data: Data? = Data()
)
