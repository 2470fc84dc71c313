package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so an entry missing any key still deserializes;
 * callers must handle null statuses and a null lastUpdatedTime.
 * Serializable, so that DataScheduleListingGasoline can write its list of these entries into a parcel.
 */
data class HeathStatusDetailsGasoline(
    @SerializedName("healthStatus")
    var healthStatus: Int? = null,
    @SerializedName("smartBatteryHealthStatus")
    var smartBatteryHealthStatus: Int? = null,
    @SerializedName("tyrePressureHealthStatus")
    var tyrePressureHealthStatus: Int? = null,
    @SerializedName("oilPressureHealthStatus")
    var oilPressureHealthStatus: Int? = null,
    @SerializedName("lastUpdatedTime")
    var lastUpdatedTime: String? = null
) : java.io.Serializable
