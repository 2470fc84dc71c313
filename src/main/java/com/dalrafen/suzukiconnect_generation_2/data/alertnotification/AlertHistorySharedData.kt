package com.dalrafen.suzukiconnect_generation_2.data.alertnotification

import java.math.BigInteger

/**
 * What the alert list hands to the alert details screen through the shared view model: the
 * vehicle and its device type, the vehicles to choose from, and the alert category picked.
 */
class AlertHistorySharedData(
    val contractId: BigInteger?,
    val deviceType: String?,
    val primaryVehicleList: List<Any?>,
    val categoryType: String?,
    val categoryId: Int?,
)
