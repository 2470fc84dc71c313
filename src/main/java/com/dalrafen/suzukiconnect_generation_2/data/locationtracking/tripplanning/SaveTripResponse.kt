/*
 * Wraps the save result with an optional error list, empty when omitted.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

data class SaveTripResponse(
    val errors: List<ErrorResponse.Error>? = emptyList(),
    val result: Result
)
