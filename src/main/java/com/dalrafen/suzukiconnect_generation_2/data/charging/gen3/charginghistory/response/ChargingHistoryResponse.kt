/*
 * Response wrapper pairing an untyped error list with the result payload.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.response

data class ChargingHistoryResponse(
    val errors: List<Any>,
    val result: ChargingHistoryResult
)
