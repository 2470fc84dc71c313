/*
 * Parses the MPIN verification reply: a result with a title, a message and optional data carrying
 * rPinKey, plus an errors list that defaults to empty.
 */
package com.dalrafen.suzukiconnect_generation_2.data.dashboard

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

import java.util.ArrayList

/**
 * Represents the response returned from the MPIN verification.
 */
class VerifyMPinResponse {

    @SerializedName("result")
    private var resultValue: Result? = null

    /**
     * Reading result throws NullPointerException when the JSON had no result, so callers that
     * expect failures should check the errors first.
     */
    var result: Result
        get() = resultValue!!
        set(value) {
            resultValue = value
        }

    class Result {

        @SerializedName("data")
        var data: Data? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null
    }

    class Data {

        @SerializedName("rpin_key")
        var rPinKey: String? = null
    }

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()
}
