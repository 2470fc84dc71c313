/*
 * Maps the JSON reply for one parking spot's details onto Kotlin objects for Gson, with the
 * payload under result.data beside a list of errors.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData

class ParkingDetailsResponse {
    /**
     * Left unset when the JSON has no result key, so reading it then throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: java.util.ArrayList<ErrorResponse.Error> = java.util.ArrayList()

    class Result {
        @SerializedName("data")
        var data: Data? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null
    }

    /**
     * Every parameter has a default, so a no-argument constructor exists and keys missing from the
     * JSON keep these defaults, such as an empty rate card.
     */
    data class Data(
        @SerializedName("availibilityStatus") var availibilityStatus: String? = null,
        @SerializedName("cost") var cost: Int? = null,
        @SerializedName("rate_card") var rateCard: java.util.ArrayList<RateCard> = arrayListOf(),
        @SerializedName("tax") var tax: Int? = null,
        @SerializedName("convenienceFee") var convenienceFee: Int? = null,
        @SerializedName("totalCost") var totalCost: Int? = null,
        @SerializedName("isFavorite") var isFavorite: Boolean? = null,
        @SerializedName("VEHICLE_DATA") var VEHICLEDATA: SettingVehicleData? = SettingVehicleData()
    )

    /**
     * One rate card row: hour is kept as text, while rate is a whole number.
     */
    data class RateCard(
        @SerializedName("hour") var hour: String? = null,
        @SerializedName("rate") var rate: Int? = null
    )

}
