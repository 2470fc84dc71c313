/*
 * Holds the guest-code response: result wraps a nested Data, with key, logout, device type, RPIN
 * and status fields, plus a message and title. errors defaults to an empty list.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class GuestCodeResponse {
    /**
     * lateinit, so reading result, or its data, message or title, before Gson has set them throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    class Result {
        @SerializedName("data")
        lateinit var data: Data

        @SerializedName("message")
        lateinit var message: String

        @SerializedName("title")
        lateinit var title: String
    }

    /**
     * Inside GuestCodeResponse this nested Data shadows the package-level Data, so Result.data has
     * this type.
     */
    class Data {
        @SerializedName("key")
        var key: String? = null

        @SerializedName("Logout")
        var Logout: String? = null

        @SerializedName("deviceType")
        var deviceType: String? = null

        @SerializedName("RPIN")
        var RPIN: Int? = null

        @SerializedName("msg")
        var msg: String? = null

        @SerializedName("responseCode")
        var responseCode: Int? = null

    }
}
