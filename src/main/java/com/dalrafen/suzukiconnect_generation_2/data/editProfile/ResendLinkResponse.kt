/*
 * Models the parsed reply to a resend-link request, shaped like the profile update reply: a result
 * with title, message and a data block of response code, title and msg, plus errors.
 */
package com.dalrafen.suzukiconnect_generation_2.data.editProfile

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class ResendLinkResponse {

    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = arrayListOf()

    class Result {
        @SerializedName("title")
        lateinit var title: String

        @SerializedName("data")
        lateinit var resendLinkData: ResendLinkData

        @SerializedName("message")
        lateinit var message: String
    }

    class ResendLinkData {
        @SerializedName("responseCode")
        var responseCode: Int? = null


        @SerializedName("title")
        var title: String? = null


        @SerializedName("msg")
        var message: String? = null
    }
}
