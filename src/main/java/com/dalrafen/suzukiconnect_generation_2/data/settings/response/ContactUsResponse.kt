/*
 * Models the contact details reply as a result with a nullable list of entries, each giving a
 * vehicle type, phone numbers and a mail address, plus an errors list.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class ContactUsResponse {
    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    @get:JvmName("getError")
    @set:JvmName("setError")
    var errorData: List<ErrorResponse.Error> = mutableListOf()

    class Result {

        // Declared val, so Kotlin code can only read it, and it stays null unless Gson fills it by
        // reflection. Both the list and its entries may be null.
        @SerializedName("data")
        val data: List<ContactUsData?>? = null

        @SerializedName("title")
        lateinit var title: String

        @SerializedName("message")
        lateinit var message: String
    }

    class ContactUsData() {

        @SerializedName("vehicleType")
        val vehicleType: String? = null

        /**
         * Numbers arrive as JSON numbers held as Longs, not as strings.
         */
        @SerializedName("contactNos")
        val contactNOS: List<Long>? = null

        @SerializedName("contactMail")
        val contactMail: String? = null
    }
}
