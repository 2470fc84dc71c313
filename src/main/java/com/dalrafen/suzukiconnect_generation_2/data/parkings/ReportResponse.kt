/*
 * Gson response for a report call: a result with a title and message, plus a list of errors.
 * Public properties wrap private backing fields. Reading result, message or title throws
 * NullPointerException when the JSON lacked that key.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class ReportResponse {
    @SerializedName("result")
    private var _result: Result? = null

    @SerializedName("errors")
    private var errorData: MutableList<ErrorResponse.Error> = mutableListOf()

    var result: Result
        get() = _result!!
        set(value) {
            _result = value
        }

    var error: MutableList<ErrorResponse.Error>
        get() = errorData
        set(value) {
            errorData = value
        }

    class Result {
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
}
