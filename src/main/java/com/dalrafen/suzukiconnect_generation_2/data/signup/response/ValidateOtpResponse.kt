/*
 * Gson target for the OTP check reply: result wraps a message, a title and a data block with a
 * response code, text and key, and errors stays an empty list when the reply omits it.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signup.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class ValidateOtpResponse {
    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = arrayListOf()

    class Result {
        @SerializedName("message")
        lateinit var message: String

        @SerializedName("data")
        lateinit var validateOTPData: ValidateOTPData

        @SerializedName("title")
        lateinit var title: String
    }

    class ValidateOTPData {
        @SerializedName("responseCode")
        var responseCode: Int? = null

        @SerializedName("msg")
        var msg: String? = null

        /**
         * This arrives as a string and stays null if the reply has no key field.
         */
        @SerializedName("key")
        var key: String? = null
    }
}
