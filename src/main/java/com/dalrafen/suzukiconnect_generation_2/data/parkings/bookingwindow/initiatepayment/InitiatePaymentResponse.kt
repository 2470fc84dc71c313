package com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.initiatepayment

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class InitiatePaymentResponse {

    @SerializedName("result")
    private var result: Result? = null

    @SerializedName("errors")
    private var errorData: ArrayList<ErrorResponse.Error> = arrayListOf()

    fun getError(): ArrayList<ErrorResponse.Error> = errorData

    // Throws if no result has been set or parsed.
    fun getResult(): Result = result!!

    fun setError(errorData: ArrayList<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    fun setResult(result: Result) {
        this.result = result
    }

    class Result {

        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null

        /**
         * Defaults to an empty InitiatePayment, but a JSON null for "data" still overwrites it
         * with null.
         */
        @SerializedName("data")
        var data : InitiatePayment? = InitiatePayment()
    }

    /**
     * Property names mirror the snake_case JSON keys, so renaming them is safe only while the
     * annotations stay.
     */
    data class InitiatePayment(
            @SerializedName("order_id")
            var order_id : String? = null,
            @SerializedName("access_code")
            var access_code: String? = null,
            @SerializedName("redirect_url")
            var redirect_url: String? = null,
            @SerializedName("enc_val")
            var enc_val: String?= null
    )

}
