/*
 * Gson model for a response that lists shared-location links. The top-level object holds a result
 * and an errors list. The result carries a message, a title and a data block whose urlList holds
 * entries with a timestamp string, a type string, latitude, longitude and a url. Each public
 * property wraps a private nullable backing field that Gson fills by reflection, so result and its
 * members are only readable when the JSON carried them.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class ShareLocationListResponse {

    class Data {

        @SerializedName("msg")
        var msg: String? = null

        /**
         * Starts as an empty list, so a response with no urlList key yields zero entries.
         */
        @SerializedName("urlList")
        var urlList:ArrayList<Url> = ArrayList()
    }

    class Url {
        @SerializedName("tsSt")
        var tsSt: String? = null

        @SerializedName("tshTyp")
        var tshTyp: String? = null

        @SerializedName("lat")
        var lat: Double? = null

        @SerializedName("long")
        var long: Double? = null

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
     * Stays null when the JSON has no result key; reading result then throws, while error still
     * returns a list.
     */
    @SerializedName("result")
    private var _result: Result? = null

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
