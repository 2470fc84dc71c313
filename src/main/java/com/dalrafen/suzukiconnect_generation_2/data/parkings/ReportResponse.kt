package com.dalrafen.suzukiconnect_generation_2.data.parkings

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class ReportResponse {
    @SerializedName("result")
    private var result: Result? = null

    @SerializedName("errors")
    private var errorData: MutableList<ErrorResponse.Error> = mutableListOf()

    /**
     * Throws NullPointerException when the body had no "result" field; check errors first.
     */
    fun getResult(): Result = result!!

    fun setResult(result: Result) {
        this.result = result
    }

    /**
     * Never null unless Gson sets it null from an explicit JSON null.
     */
    fun getError(): MutableList<ErrorResponse.Error> = errorData

    fun setError(errorData: MutableList<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    class Result {
        @SerializedName("message")
        private var message: String? = null

        @SerializedName("title")
        private var title: String? = null

        /**
         * Both getters throw when the field was absent from the JSON.
         */
        fun getMessage(): String = message!!

        fun setMessage(message: String) {
            this.message = message
        }

        fun getTitle(): String = title!!

        fun setTitle(message: String) {
            title = message
        }
    }
}
