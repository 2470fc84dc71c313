package com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.prepay

import com.google.gson.annotations.SerializedName

/**
 * Body of the prepay call: a message and the order that the payment is then started for.
 */
class PrePayResponse {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("data")
        var data: PrePay? = null
    }

    class PrePay {
        @SerializedName("message")
        var message: String? = null

        /**
         * This is a second "data" nested inside result.data, so the order id is at
         * result.data.data.order_id.
         */
        @SerializedName("data")
        var data: Order? = null
    }

    class Order {
        @SerializedName("order_id")
        var orderId: String? = null
    }
}
