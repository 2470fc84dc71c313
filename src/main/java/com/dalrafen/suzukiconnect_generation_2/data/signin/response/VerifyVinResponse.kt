/*
 * Gson fills this from the VIN check reply: result nests a message, a title and a data block
 * (response code, RPIN, key, text), next to an errors list that is nullable here and starts empty.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class VerifyVinResponse {

    /**
     * If the reply has no result key this stays unset, and reading it then throws.
     */
    @SerializedName("result")
    lateinit var result: Result

    /**
     * Errors
     */
    @SerializedName("errors")
    var error: List<ErrorResponse.Error>? = arrayListOf()


    class Result {
        @SerializedName("data")
        lateinit var data: Data

        @SerializedName("message")
        lateinit var message: String

        @SerializedName("title")
        lateinit var title: String
    }

    class Data {
        @SerializedName("responseCode")
        var responseCode: Int? = null

        @SerializedName("RPIN")
        var RPIN: Int? = null

        @SerializedName("key")
        var key: String? = null

        @SerializedName("msg")
        var msg: String? = null
    }
}
