/*
 * Models the schedule-update reply as Gson-mapped JSON: a list of error strings plus a nested
 * result object.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleUpdate

import com.google.gson.annotations.SerializedName

data class AcEvScduleUpdateResponse(
    @SerializedName("errors")
    var errors: ArrayList<String> = arrayListOf(),
    @SerializedName("result")
    var result: Result? = Result()
)
