/*
 * Holds the return code string from a schedule-update result's data object.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleUpdate

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("ReturnCode")
    var ReturnCode: String? = null
)
