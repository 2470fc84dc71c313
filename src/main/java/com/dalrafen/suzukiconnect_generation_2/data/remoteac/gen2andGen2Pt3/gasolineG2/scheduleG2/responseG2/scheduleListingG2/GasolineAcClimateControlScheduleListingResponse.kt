/*
 * The top-level Gson response for the gasoline AC schedule listing: an errors list that defaults
 * to empty and a result that defaults to a new ResultScheduleListingGasoline.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2

import com.google.gson.annotations.SerializedName

data class GasolineAcClimateControlScheduleListingResponse(
    @SerializedName("errors")
    var errors: ArrayList<String> = ArrayList(),
    @SerializedName("result")
    var resultScheduleListingGasoline: ResultScheduleListingGasoline? = ResultScheduleListingGasoline()
)
