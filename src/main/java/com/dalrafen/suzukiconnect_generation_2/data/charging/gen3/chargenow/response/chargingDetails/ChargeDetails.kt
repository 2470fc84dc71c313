/*
 * Holds one charging-details response as Gson maps it from JSON, with each property bound to its
 * JSON key through SerializedName. The JSON keys, not the Kotlin names, fix the wire format, so
 * keys like "powerConsumputionValue" must stay spelled as they are even though the property names
 * are free to change. Every field is nullable and defaults to null, so a key missing from the
 * payload leaves its property null rather than failing the parse.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin emits a no-argument constructor, which
 * Gson can use so the null defaults apply. The properties are vars, so code can change them after
 * parsing, and the data-class equality compares all twenty-five of them.
 */
data class ChargeDetails(

    @SerializedName("lut")
    var lut: String? = null,

    @SerializedName("lcsBlur")
    var lcsBlur: String? = null,

    @SerializedName("dcmdomat_st")
    var dcmdomatSt: String? = null,

    @SerializedName("ignition_status")
    var ignitionStatus: String? = null,

    @SerializedName("acOpsAllowed")
    var acOpsAllowed: Boolean? = null,

    @SerializedName("currentRemoteEngCount")
    var currentRemoteEngCount: Int? = null,

    @SerializedName("acOnStatus")
    var acOnStatus: String? = null,

    @SerializedName("powerConsumputionValue")
    var powerConsumputionValue: String? = null,

    @SerializedName("powerConsumputionUnit")
    var powerConsumputionUnit: String? = null,

    @SerializedName("drivingRange")
    var drivingRange: Int? = null,

    @SerializedName("drivingRangeUnit")
    var drivingRangeUnit: String? = null,

    @SerializedName("currentChargeLevel")
    var currentChargeLevel: String? = null,

    @SerializedName("chargeType")
    var chargeType: String? = null,

    @SerializedName("chargingStatus")
    var chargingStatus: Int? = null,

    @SerializedName("chargerConnectedStatus")
    var chargerConnectedStatus: Int? = null,

    @SerializedName("chargerLocked_st")
    var chargerLockedSt: Int? = null,

    @SerializedName("vehicle_image_tag")
    var vehicle_image_tag: Int? = null,

    @SerializedName("chargeONPending")
    var chargeONPending: String? = null,

    @SerializedName("remainingTimeinMillis")
    var remainingTimeinMillis: String? = null,

    @SerializedName("isActiveSChedule")
    var isActiveSChedule: String? = null,

    @SerializedName("is_ops_pending")
    var is_ops_pending: String? = null,

    @SerializedName("totalSchedule")
    var totalSchedule: String? = null,

    @SerializedName("isScheduleCreateAllow")
    var isScheduleCreateAllow: Int? = null,

    @SerializedName("enableCharging")
    var enableCharging: Int? = null,

    @SerializedName("lowBatteryThreshold")
    var lowBatteryThreshold: Int? = null

    )
