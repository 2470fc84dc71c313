/*
 * Gson model for the response to a share-location request. Result holds a message, a title and a
 * data block with a single url string, and errors holds a list of error entries. Each public
 * property wraps a private nullable field, and the result getter fails when that key was absent.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class ShareLocationResponse {

    class Data {
        @SerializedName("url")
        var url: String? = null
    }

    class Result {
        @SerializedName("message")
        private var _message: String? = null

        @SerializedName("title")
        private var _title: String? = null

        @SerializedName("data")
        private var _data: Data? = null

        // Getters throw if the field was absent from the response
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

        var data: Data
            get() = _data!!
            set(value) {
                _data = value
            }
    }

    /**
     * Null when the JSON has no result key, so check error before reading result.
     */
    @SerializedName("result")
    private var _result: Result? = null

    /**
     * Starts as an empty list, so a reply without an errors key reads as having no errors.
     */
    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = ArrayList()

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
}
