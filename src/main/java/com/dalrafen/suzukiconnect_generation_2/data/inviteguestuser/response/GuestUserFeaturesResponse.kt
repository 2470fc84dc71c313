package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

import java.util.ArrayList

class GuestUserFeaturesResponse {
    /**
     * Null until Gson fills it; getResult throws if the server sent no result.
     */
    @SerializedName("result")
    private var result: Result? = null

    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = ArrayList()

    fun getError(): List<ErrorResponse.Error> = errorData

    fun setError(errorData: List<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    /**
     * Throws NullPointerException when result is absent, so check errors first.
     */
    fun getResult(): Result = result!!

    fun setResult(result: Result) {
        this.result = result
    }

    class Result {
        @SerializedName("message")
        private var message: String? = null

        @SerializedName("title")
        private var title: String? = null

        @SerializedName("data")
        private var data: Data? = null

        /**
         * Each getter uses !!, so a missing message, title or data field throws on access.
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
         * The parameter is named message but sets title.
         */
        fun setTitle(message: String) {
            title = message
        }
    }

    class Data {

        @SerializedName("message")
        var message:String?= null

        @SerializedName("title")
        var title:String?= null
    }
}
