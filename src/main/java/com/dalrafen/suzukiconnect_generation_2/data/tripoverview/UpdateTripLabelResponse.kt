/*
 * Models the JSON reply to a trip label update: an errors list and a result whose data carries
 * upper-case MESSAGE and TITLE keys.
 */
package com.dalrafen.suzukiconnect_generation_2.data.tripoverview

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class UpdateTripLabelResponse  {
    /**
     * The JvmName annotations name the accessors getError and setError instead of getErrorData.
     */
    @SerializedName("errors")
    @get:JvmName("getError")
    @set:JvmName("setError")
    var errorData: MutableList<ErrorResponse.Error> = mutableListOf()
    /**
     * Declared lateinit, so reading it throws if the reply never set a result.
     */
    @SerializedName("result")
    lateinit var result: Result
    class Result {
        @SerializedName("message")
        private var message: String? = null
        @SerializedName("title")
        private var title: String? = null
        @SerializedName("data")
        var tripLabelUpdateData: Data? = null
    }

    class Data {
        @SerializedName("MESSAGE")
        var updateMessage:String?=null

        @SerializedName("TITLE")
        var updateTitle:String?=null

    }
}
