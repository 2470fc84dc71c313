/*
 * Gson model of the wallpaper download reply: a result carrying a message, a title and Data, next
 * to a top-level errors list. Data holds the processed and raw image URLs and an updated date, all
 * nullable.
 */
package com.dalrafen.suzukiconnect_generation_2.data.wallpaper

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class DownloadWallpaperSuccessResponse {
    @SerializedName("result")
    var result: Result? = null

    @SerializedName("errors")
    var errorData : List<ErrorResponse.Error> = mutableListOf()


    /**
     * Inside this class, these nested Data and Result hide the package-level wallpaper Data and
     * Result.
     */
    class Data {
        @SerializedName("processedImagePreSignedUrl")
        var processedImagePreSignedUrl: String? = null

        @SerializedName("rawImagePreSignedUrl")
        var rawImagePreSignedUrl: String? = null

        @SerializedName("updatedDate")
        var updatedDate: String? = null

    }

    class Result {

        @SerializedName("message")
        var message: String? = null

        @SerializedName("data")
        var data: Data? = null

        @SerializedName("title")
        var title: String? = null

    }
}
