/*
 * Innermost payload of the schedule delete response, reading only the ReturnCode key as a string.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleDeleteG2

import com.google.gson.annotations.SerializedName

data class DataScheduleDeleteGasoline(
    @SerializedName("ReturnCode")
    var ReturnCode: String? = null
)
