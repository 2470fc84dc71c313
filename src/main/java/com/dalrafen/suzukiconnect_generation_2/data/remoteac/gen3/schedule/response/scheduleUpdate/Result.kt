/*
 * Carries a schedule-update reply's message, title and data; data starts non-null with an empty
 * return code.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleUpdate

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("data")
    var data: Data? = Data()
)
