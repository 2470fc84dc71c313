/*
 * Parses the result of a remote operation request, which has a title and message, plus any errors.
 */
package com.dalrafen.suzukiconnect_generation_2.data.dashboard

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

import java.util.ArrayList

/**
 * Represents the response returned from the remote operation request.
 */
class RemoteOperationResponse {

    @SerializedName("result")
    private var resultValue: Result? = null

    /**
     * The getter uses !!, so it throws NullPointerException if the JSON had no result or it is
     * read before anything sets it.
     */
    var result: Result
        get() = resultValue!!
        set(value) {
            resultValue = value
        }

    class Result {

        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null
    }

    /**
     * Defaults to an empty list when the JSON has no errors key.
     */
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()
}
