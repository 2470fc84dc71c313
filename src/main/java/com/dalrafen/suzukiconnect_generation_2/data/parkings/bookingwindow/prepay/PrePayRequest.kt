/*
 * Request body for pre-paying a parking booking, sent as JSON. It carries the parking id, the
 * start and end times as strings, the vehicle details, the price parts and a contract id. Each
 * money field is a whole-number Int. Every field defaults to null, so a caller can build it with
 * named arguments and set only what it knows.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.prepay

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * The contractId field is a BigInteger, so Gson writes it as a JSON number of any size and not as
 * a string.
 */
data class PrePayRequest(

        @SerializedName("parkingIdNumber")
        var parkingIdNumber: String? = null,

        @SerializedName("startDateTime")
        var startDateTime: String? = null,

        @SerializedName("endDateTime")
        var endDateTime: String? = null,

        @SerializedName("vehicleNumber")
        var vehicleNumber: String? = null,

        @SerializedName("vehicleMake")
        var vehicleMake: String? = null,

        @SerializedName("vehicleModel")
        var vehicleModel: String? = null,

        @SerializedName("cost")
        var cost: Int? = null,

        @SerializedName("tax")
        var tax: Int? = null,

        @SerializedName("convenienceFee")
        var convenienceFee: Int? = null,

        @SerializedName("totalPrice")
        var totalPrice: Int? = null,

        @SerializedName("contractId")
        var contractId: BigInteger? = null,

        @SerializedName("parkingPartner")
        var parkingPartner: String? = null
)
