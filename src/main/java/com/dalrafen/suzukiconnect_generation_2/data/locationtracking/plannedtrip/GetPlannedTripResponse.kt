/*
 * Top-level reply when fetching planned trips: Gson fills the error list and the result from their
 * keys, and either stays null when its key is absent.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class GetPlannedTripResponse {
    @SerializedName("errors")
    var errors: List<ErrorResponse.Error>? = null

    @SerializedName("result")
    var result: Result? = null
}
