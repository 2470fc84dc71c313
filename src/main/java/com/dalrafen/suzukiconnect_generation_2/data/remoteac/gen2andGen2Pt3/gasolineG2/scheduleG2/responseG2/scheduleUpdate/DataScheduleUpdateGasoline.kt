/*
 * Innermost schedule-update payload, holding only the returned code string, which stays null when
 * absent.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleUpdate

import com.google.gson.annotations.SerializedName

data class DataScheduleUpdateGasoline(
    @SerializedName("ReturnCode")
    var ReturnCode: String? = null
)
