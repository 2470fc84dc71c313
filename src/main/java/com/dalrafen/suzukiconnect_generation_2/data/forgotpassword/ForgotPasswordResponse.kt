/*
 * Gson target for the forgot-password reply: a result with message, title and a nested data
 * object, plus a list of errors that starts empty.
 */
package com.dalrafen.suzukiconnect_generation_2.data.forgotpassword

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class ForgotPasswordResponse {
    /**
     * Being lateinit, this throws UninitializedPropertyAccessException on read if the JSON carried
     * no result object, instead of returning null.
     */
    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = mutableListOf()


    class Result {
        @SerializedName("message")
        lateinit var message: String

        @SerializedName("title")
        lateinit var title: String

        @SerializedName("data")
        lateinit var forgotPasswordData: ForgotPasswordData
    }

    class ForgotPasswordData {

        @SerializedName("OTP")
        var OTP: String? = null

        @SerializedName("Mobile")
        var mobile: Long? = null

        @SerializedName("OAI")
        var oai: String? = null

    }

}
