/*
 * Middle layer of the delete response, with message, title and nested data; data defaults to an
 * empty instance when the JSON omits it.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleDeleteG2

import com.google.gson.annotations.SerializedName

data class ResultScheduleDeleteGasoline(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("data")
    var dataScheduleDeleteGasoline: DataScheduleDeleteGasoline? = DataScheduleDeleteGasoline()
)
