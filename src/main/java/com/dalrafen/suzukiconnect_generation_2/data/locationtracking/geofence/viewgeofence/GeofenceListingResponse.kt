/*
 * Pairs a list of error entries with a single Result in one response.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

data class GeofenceListingResponse(
    val errors: List<ErrorResponse.Error>,
    val result: Result
)
