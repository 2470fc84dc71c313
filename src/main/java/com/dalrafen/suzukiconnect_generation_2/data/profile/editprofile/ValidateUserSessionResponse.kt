/*
 * Models the session-validation reply. Gson fills the reply's result, which holds a message, a
 * title and the token in data, and any errors.
 */
package com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class ValidateUserSessionResponse {
    /**
     * If "result" is absent, this lateinit stays unset, and reading it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("result")
    lateinit var result: Result
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = mutableListOf()

    class Result {
        @SerializedName("data")
        lateinit var data: Data
        @SerializedName("message")
        lateinit var message: String
        @SerializedName("title")
        lateinit var title: String
    }

    class Data {
        @SerializedName("tkn")
        var tkn: String? = null
    }
}
