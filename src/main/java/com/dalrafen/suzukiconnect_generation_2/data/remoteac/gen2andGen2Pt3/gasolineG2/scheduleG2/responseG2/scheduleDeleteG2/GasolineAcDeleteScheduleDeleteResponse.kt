/*
 * Top level of the delete response, holding error strings and a result. Since all parameters have
 * defaults, any key missing from the JSON keeps its default.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleDeleteG2

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GasolineAcDeleteScheduleDeleteResponse(
    @SerializedName("errors")
    val errors: ArrayList<String> = arrayListOf(),
    @SerializedName("result")
    val resultScheduleDeleteGasoline: ResultScheduleDeleteGasoline? = ResultScheduleDeleteGasoline()
)
