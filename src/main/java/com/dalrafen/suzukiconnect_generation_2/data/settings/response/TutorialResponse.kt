/*
 * Maps a JSON tutorial response: an error list and a result with title, message and a list of
 * entries, each with a title and video URL.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class TutorialResponse {

    @SerializedName("result")
    lateinit var result: TutorialResponse.Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    class Result {
        @SerializedName("message")
        lateinit var message: String

        @SerializedName("title")
        lateinit var title: String

        @SerializedName("data")
        var data: List<Data> = ArrayList()
    }


    class Data {

        /**
         * The getter turns a null or missing value into an empty string, so readers never get
         * null; videoUrl below does the same.
         */
        @SerializedName("title")
        var title: String? = null
            get() = field ?: ""


        @SerializedName("video_url")
        var videoUrl: String? = null
            get() = field ?: ""


    }
}
