/*
 * Holds a decoded gasoline AC schedule-update reply: error strings plus a nested result, both
 * starting as empty instances rather than null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleUpdate

import com.google.gson.annotations.SerializedName

data class AcGasolineScheduleUpdateResponse(
    @SerializedName("errors")
    var errors: ArrayList<String> = arrayListOf(),
    @SerializedName("result")
    var resultScheduleUpdateGasoline: ResultScheduleUpdateGasoline? = ResultScheduleUpdateGasoline()
)
