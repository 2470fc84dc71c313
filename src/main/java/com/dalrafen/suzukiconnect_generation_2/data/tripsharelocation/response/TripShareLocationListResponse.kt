package com.dalrafen.suzukiconnect_generation_2.data.tripsharelocation.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class TripShareLocationListResponse {

    @SerializedName("result")
    private var result: Result? = null

    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = mutableListOf()

    fun getError(): List<ErrorResponse.Error> = errorData

    /**
     * Throws a NullPointerException when the payload had no "result" object, so check getError()
     * first on failed calls.
     */
    fun getResult(): Result = result!!

    fun setError(errorData: List<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    fun setResult(result: Result) {
        this.result = result
    }


    class Result {

        @SerializedName("message")
        private var message: String? = null

        @SerializedName("data")
        private var data: Data? = null

        @SerializedName("title")
        private var title: String? = null

        /**
         * Like the other getters here, this throws rather than returning null when the field was
         * absent from the JSON.
         */
        fun getData(): Data = data!!

        fun getMessage(): String = message!!

        fun getTitle(): String = title!!

        fun setData(data: Data) {
            this.data = data
        }

        fun setMessage(message: String) {
            this.message = message
        }

        /**
         * The parameter is named message but it sets the title field.
         */
        fun setTitle(message: String) {
            title = message
        }
    }

    class Data {
        @SerializedName("urlList")
        var urlList = ArrayList<Url>()
        @SerializedName("msg")
        var msg: String? = null

    }

    class Url {
        @SerializedName("tsSt")
        @Expose
        var tsSt: String? = null
        @SerializedName("tshTyp")
        @Expose
        var tshTyp: String? = null
        @SerializedName("tripLabel")
        @Expose
        var tripLabel: String? = null
        @SerializedName("tripStartTime")
        @Expose
        var tripStartTime: String? = null
        @SerializedName("url")
        @Expose
        var url: String? = null

    }
}
