/*
 * Wraps a schedule listing response: message and title strings plus the payload taken from the
 * "data" key.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2

import com.google.gson.annotations.SerializedName

/**
 * The data field defaults to a new DataScheduleListingGasoline, so an instance built with no
 * arguments starts with a non-null payload.
 */
data class ResultScheduleListingGasoline(

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("data")
    var dataScheduleListingGasoline: DataScheduleListingGasoline? = DataScheduleListingGasoline()

)
