package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

/**
 * Gson model for the share-location list reply. Check getError() first, because getResult() throws
 * when the "result" key is absent.
 */
class ShareLocationListResponse {

    class Data {

        @SerializedName("msg")
        var msg: String? = null

        /**
         * Starts empty, so a reply without "urlList" yields an empty list. An explicit JSON null
         * still overwrites it with null.
         */
        @SerializedName("urlList")
        var urlList:ArrayList<Url> = ArrayList()
    }

    class Url {
        @SerializedName("tsSt")
        var tsSt: String? = null

        @SerializedName("tshTyp")
        var tshTyp: String? = null

        /**
         * The coordinates are nullable Doubles, so a missing coordinate stays null instead of
         * reading as 0.0.
         */
        @SerializedName("lat")
        var lat: Double? = null

        @SerializedName("long")
        var long: Double? = null

        @SerializedName("url")
        var url: String? = null
    }

    class Result {
        @SerializedName("message")
        private var message: String? = null

        @SerializedName("title")
        private var title: String? = null

        @SerializedName("data")
        private var data: Data? = null

        // Getters throw if the field was absent from the response
        fun getMessage(): String = message!!

        fun getTitle(): String = title!!

        fun getData(): Data = data!!

        fun setMessage(message: String) {
            this.message = message
        }

        fun setTitle(message: String) {
            title = message
        }

        fun setData(data: Data) {
            this.data = data
        }
    }

    @SerializedName("result")
    private var result: Result? = null

    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = ArrayList()

    fun getResult(): Result = result!!

    fun setResult(result: Result) {
        this.result = result
    }

    fun getError(): List<ErrorResponse.Error> = errorData

    fun setError(errorData: List<ErrorResponse.Error>) {
        this.errorData = errorData
    }
}
