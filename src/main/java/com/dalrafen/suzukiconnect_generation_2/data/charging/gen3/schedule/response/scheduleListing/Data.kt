/*
 * Carries a schedule listing's payload: the scheduleDetails entries read from the JSON key
 * "schedule", plus contract, ignition, fuel and device values and three Int flags.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("schedule")
    var scheduleDetails: ArrayList<scheduleDetails>? = null,
    @SerializedName("contractID")
    var contractID: Double? = null,
    @SerializedName("ignition_status")
    var ignition_status: String? = null,
    @SerializedName("fuel_type")
    var fuel_type: String? = null,
    @SerializedName("device_type")
    var device_type: String? = null,
    @SerializedName("lcsBlur")
    var lcsBlur: Int? = 0,
    @SerializedName("isScheduleCreateAllow")
    var isScheduleCreateAllow: Int? = 0,
    @SerializedName("isScheduleEditAllow")
    var isScheduleEditAllow: Int? = 0
)
