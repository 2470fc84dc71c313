/*
 * Mirrors the JSON reply to a mobile number check for Gson: an optional result with title, message
 * and a Data block, plus an errors list that stays empty when the reply has no errors key.
 */
package com.dalrafen.suzukiconnect_generation_2.data.demouser

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class ValidateMobileResponse {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        /**
         * lateinit, so reading title or message throws if the reply left them out.
         */
        @SerializedName("title")
        lateinit var title: String

        @SerializedName("message")
        lateinit var message: String

        @SerializedName("data")
        var data: Data? = null
    }

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    class Data {

        @SerializedName("phone_no")
        var phoneNo: Long? = null

        // Non-null view of phoneNo; fails if the number is missing
        var phoneNoValue: Long
            get() = phoneNo!!
            set(value) {
                this.phoneNo = value
            }

        @SerializedName("service_no")
        var serviceNo = ArrayList<Long>()

        // Stays null when the reply omits it, which is not the same as zero attempts.
        @SerializedName("remainingAttempts")
        var remainingAttempts :Int? = null
    }
}
