/*
 * Listing reply holding an errors list and a result, both non-null vals.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

data class GefenceListingResponse (
    val errors: List<ErrorResponse.Error>,
    val result: Result
)
