/*
 * Reply to a delete-trip call, where Result resolves to this package's class and not the
 * planned-trip one; either field stays null when absent.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.deletetrip

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class DeletePlannedTripResponse {
    @SerializedName("errors")
    var errors: List<ErrorResponse.Error>? = null

    @SerializedName("result")
    var result: Result? = null
}
