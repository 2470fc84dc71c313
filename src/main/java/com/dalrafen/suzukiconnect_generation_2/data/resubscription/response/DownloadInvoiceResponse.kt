package com.dalrafen.suzukiconnect_generation_2.data.resubscription.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class DownloadInvoiceResponse {
    @SerializedName("result")
    private var result: Result? = null

    /**
     * Defaults to an empty list, not null, so callers can iterate without a check when the key is
     * present or absent.
     */
    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = arrayListOf()

    /**
     * Throws if the JSON had no "result" object or it was null; check getError() first when the
     * call may have failed.
     */
    fun getResult(): Result = result!!

    fun setResult(result: Result) {
        this.result = result
    }

    fun getError(): List<ErrorResponse.Error> = errorData

    fun setError(errorData: List<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    class Result {
        @SerializedName("data")
        var downloadInvoice: DownloadInvoice? = null

        /**
         * Alias over the "data" field with no JSON key of its own; reading it throws when "data"
         * was absent.
         */
        var profileData: DownloadInvoice
            get() = downloadInvoice!!
            set(value) {
                downloadInvoice = value
            }

        @SerializedName("message")
        private var message: String? = null

        @SerializedName("title")
        private var title: String? = null

        /**
         * Both getters throw if the matching key was missing, so only call them on a result known
         * to carry message and title.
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
    class DownloadInvoice {
        @SerializedName("raw_pdf_content")
        var rawPDFContent: String? = null

        /**
         * Returns the "raw_pdf_content" string, null when the key was absent; unlike the other
         * getters this one does not throw.
         */
        fun getUserDetails(): String? = rawPDFContent

        fun setUserDetails(userData: String) {
            this.rawPDFContent = userData
        }
    }

}
