/*
 * Maps a JSON reset response: an error list plus a result with title, message and an empty data
 * object.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class ResetMPinResponse {
    @SerializedName("result")
    lateinit var result: ResetMPinResponse.Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    class Result {
        @SerializedName("data")
        lateinit var data: ResetMPinResponse.Data

        @SerializedName("message")
        lateinit var message: String

        @SerializedName("title")
        lateinit var title: String
    }

    /**
     * Declares no fields, so any content under data is dropped; only its presence sets the
     * lateinit data.
     */
    class Data{

    }


}
