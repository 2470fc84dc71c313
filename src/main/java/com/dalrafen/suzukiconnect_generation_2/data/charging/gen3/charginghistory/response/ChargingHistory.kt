/*
 * One charging session: charge time, station location and coordinates are required, while the
 * battery, duration, type and energy fields may be null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.response

data class ChargingHistory(
    val batteryChargedDuration: String?,
    val batteryLevelAtStartCharge: String?,
    val batteryLevelAtStopCharge: String?,
    val chargeTime: String,
    val chargeType: String?,
    val chargingStLatitude: Double,
    val chargingStLocation: String,
    val chargingStLongitude: Double,
    val energyConsumption: String?
)
