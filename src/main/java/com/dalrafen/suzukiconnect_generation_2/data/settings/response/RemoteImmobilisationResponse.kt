/*
 * Maps a JSON response holding an error list and a result with title, message and optional vehicle
 * details under VEHICLE_DATA.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails

class RemoteImmobilisationResponse {
    /**
     * Being lateinit, reading this when the JSON lacked a result key throws instead of returning
     * null.
     */
    @SerializedName("result")
    lateinit var result: RemoteImmobilisationResponse.Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    class Result {
        @SerializedName("message")
        lateinit var message: String

        // Nullable, so callers must check it before reaching vehicleDetails.
        @SerializedName("data")
        var profileData: RemoteImmobilisationResponse.ProfileData? = null

        @SerializedName("title")
        lateinit var title: String
    }

    class ProfileData {
        @SerializedName("VEHICLE_DATA")
        lateinit var vehicleDetails: ProfileVehicleDetails
    }

}
