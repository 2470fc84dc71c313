package com.dalrafen.suzukiconnect_generation_2.api.base

import com.google.gson.annotations.SerializedName

/**
 * Body of the endpoints that answer with a title and a message only. The lateinit result is unset
 * if the body lacks "result"; check error first.
 */
class BaseResponse {

    @SerializedName("result")
    lateinit var result: Result

    /**
     * Empty by default, so a body without "errors" parses to an empty list.
     */
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = arrayListOf()

    class Result {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null
    }
}
