package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing

import com.google.gson.annotations.SerializedName

/**
 * Gson binds each field by its JSON key, so a key missing from the response leaves that field
 * null; every status and the timestamp must be null-checked.
 * Serializable, so that Data can write its list of these entries into a parcel.
 */
data class heathStatusDetails(
    @SerializedName(value = "healthStatus")
    var healthStatus: Int? = null,
    @SerializedName(value = "smartBatteryHealthStatus")
    var smartBatteryHealthStatus: Int? = null,
    @SerializedName(value = "tyrePressureHealthStatus")
    var tyrePressureHealthStatus: Int? = null,
    @SerializedName(value = "oilPressureHealthStatus")
    var oilPressureHealthStatus: Int? = null,
    @SerializedName(value = "lastUpdatedTime")
    var lastUpdatedTime: String? = null,
) : java.io.Serializable
