package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

/**
 * Gson model for the share-location reply, carrying a single url. getResult() throws if "result"
 * is absent, so read getError() first.
 */
class ShareLocationResponse {

    class Data {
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
