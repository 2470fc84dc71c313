/*
 * Models the parsed reply to deleting a profile image: a result holding title, message and a data
 * object with a url, plus an error list.
 */
package com.dalrafen.suzukiconnect_generation_2.data.editProfile

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class DeleteProfileImageResponse {

    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = arrayListOf()

    class Result {
        @SerializedName("title")
        lateinit var title: String

        @SerializedName("data")
        lateinit var deleteImageData: DeleteImageData

        @SerializedName("message")
        lateinit var message: String
    }

    class DeleteImageData {
        @SerializedName("url")
        var profileUrl: String? = null
    }
}
