/*
 * Holds a charging history reply: one data payload plus a message and a title.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.response

data class ChargingHistoryResult(
    val `data`: ChargingHistoryData,
    val message: String,
    val title: String
)
