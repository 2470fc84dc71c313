/*
 * Middle layer of the schedule-update reply, carrying message and title text.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleUpdate

import com.google.gson.annotations.SerializedName

data class ResultScheduleUpdateGasoline(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("data")
    var dataScheduleUpdateGasoline: DataScheduleUpdateGasoline? = DataScheduleUpdateGasoline()
)
