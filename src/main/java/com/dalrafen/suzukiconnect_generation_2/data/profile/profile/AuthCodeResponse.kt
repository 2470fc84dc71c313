/*
 * Models the auth code reply in the same shape as the session-validation reply. Its Data class is
 * empty, so any fields sent under "data" are dropped.
 */
package com.dalrafen.suzukiconnect_generation_2.data.profile.profile

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class AuthCodeResponse {
    /**
     * Reading result before Gson has set it throws.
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

    }
}
