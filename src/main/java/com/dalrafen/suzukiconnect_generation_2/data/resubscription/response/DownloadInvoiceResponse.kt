/*
 * Gson target for the invoice download reply, which holds a result block with message, title and a
 * data object carrying raw PDF content, plus an errors list. Private nullable backing fields
 * receive the JSON. The public properties unwrap them with !!, so callers may read only the parts
 * the reply actually carried.
 */
package com.dalrafen.suzukiconnect_generation_2.data.resubscription.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class DownloadInvoiceResponse {
    @SerializedName("result")
    private var _result: Result? = null

    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = arrayListOf()

    /**
     * Throws NullPointerException if the JSON had no result object.
     */
    var result: Result
        get() = _result!!
        set(value) {
            _result = value
        }

    var error: List<ErrorResponse.Error>
        get() = errorData
        set(value) {
            errorData = value
        }

    class Result {
        @SerializedName("data")
        var downloadInvoice: DownloadInvoice? = null

        /**
         * Non-null view of the same data field; it throws if data was absent.
         */
        var profileData: DownloadInvoice
            get() = downloadInvoice!!
            set(value) {
                downloadInvoice = value
            }

        @SerializedName("message")
        private var _message: String? = null

        @SerializedName("title")
        private var _title: String? = null

        var message: String
            get() = _message!!
            set(value) {
                _message = value
            }

        var title: String
            get() = _title!!
            set(value) {
                _title = value
            }
    }
    class DownloadInvoice {
        @SerializedName("raw_pdf_content")
        var rawPDFContent: String? = null

        /**
         * Both accessors read and write rawPDFContent, the string sent under raw_pdf_content.
         */
        fun getUserDetails(): String? = rawPDFContent

        fun setUserDetails(userData: String) {
            this.rawPDFContent = userData
        }
    }

}
