/*
 * Gson target for the set-password reply: result nests a message, a title and a data block with a
 * response code and text, and errors stays an empty list when the reply has none.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signup.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class SetPasswordResponse {
    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = arrayListOf()

    class Result {
        @SerializedName("message")
        lateinit var message: String

        // This field is filled from the data key, and reading it throws if the reply lacked that
        // key.
        @SerializedName("data")
        lateinit var passwordData: SetPasswordData

        @SerializedName("title")
        lateinit var title: String
    }

    class SetPasswordData {
        @SerializedName("responseCode")
        var responseCode: Int? = null

        @SerializedName("msg")
        var msg: String? = null

    }
}
