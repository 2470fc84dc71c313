/*
 * Holds the deny-invite response: result carries a message and title, and errors defaults to an
 * empty list. Reading result or its strings when the JSON lacks them throws
 * UninitializedPropertyAccessException.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class DenyInviteResponse {

    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    class Result {
        @SerializedName("message")
        lateinit var message: String

        @SerializedName("title")
        lateinit var title: String
    }
}
