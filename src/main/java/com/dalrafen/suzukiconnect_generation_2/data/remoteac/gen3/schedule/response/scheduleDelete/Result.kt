/*
 * Holds message, title and data; data starts as an empty Data, so ReturnCode reads null when
 * absent.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleDelete

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("data")
    var data: Data? = Data()
)
