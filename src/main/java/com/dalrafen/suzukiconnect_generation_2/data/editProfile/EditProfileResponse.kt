/*
 * Models the parsed reply to a profile update: a result with title, message and a data block
 * carrying its own response code, title and msg, plus an error list that defaults to empty.
 */
package com.dalrafen.suzukiconnect_generation_2.data.editProfile

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class EditProfileResponse {

    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = arrayListOf()

    class Result {
        @SerializedName("title")
        lateinit var title: String

        @SerializedName("data")
        lateinit var updateProfileData: UpdateProfileData

        @SerializedName("message")
        lateinit var message: String
    }

    class UpdateProfileData {
        @SerializedName("responseCode")
        var responseCode: Int? = null


        @SerializedName("title")
        var title: String? = null


        @SerializedName("msg")
        var message: String? = null
    }
}
