/*
 * Request body for starting a payment, sent as JSON under camelCase keys, with the amount given as
 * a whole-number Int and every field able to be null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.initiatepayment

import com.google.gson.annotations.SerializedName

data class InitiatePaymentRequest(
        @SerializedName("orderId")
        var orderId: String? = null,


        @SerializedName("totalAmount")
        var totalAmount: Int? = null,

        @SerializedName("currency")
        var currency: String? = null,

        @SerializedName("language")
        var language: String? = null

)
