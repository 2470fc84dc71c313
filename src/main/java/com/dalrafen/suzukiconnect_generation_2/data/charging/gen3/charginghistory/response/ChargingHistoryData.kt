/*
 * Charging-history payload holding the session list plus summary figures, each figure paired with
 * its own unit string, and the selected contract, charge type and range.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.response

/**
 * Only the session list and selectedContractId are non-null; every other field may be absent.
 */
data class ChargingHistoryData(
    val chargingHistoryList: ArrayList<ChargingHistory>,
    val electricityConsumption: String?,
    val electricityConsumptionUnit: String?,
    val kmDriven: String?,
    val kmDrivenUnit: String?,
    val drivingHrs: String?,
    val drivingMins: String?,
    val drivingHrsUnit: String?,
    val drivingMinsUnit: String?,
    val lastChargingTime: String?,
    val selectedChargeType: String?,
    val selectedContractId: String,
    val selectedRange: String?,
    val last_date: String?,
    val last_time: String?,
    val averageChargeAmountUnit: String?,
    val averageChargeCycleUnit: String?,
    val averageChargeCycle: String?,
    val averageChargeAmount: String?
)
