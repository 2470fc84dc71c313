/*
 * Models the parsed reply to uploading a profile image: a result with title, message and a data
 * object whose url field holds the image address, plus an error list.
 */
package com.dalrafen.suzukiconnect_generation_2.data.editProfile

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class UploadProfileImageResponse {

    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = arrayListOf()

    class Result {
        @SerializedName("data")
        lateinit var uploadImageData: UploadImageData

        @SerializedName("message")
        lateinit var message: String

        @SerializedName("title")
        lateinit var title: String
    }

    class UploadImageData {
        /**
         * Stays null when the reply carries no url.
         */
        @SerializedName("url")
        var profileUrl: String? = null
    }
}
