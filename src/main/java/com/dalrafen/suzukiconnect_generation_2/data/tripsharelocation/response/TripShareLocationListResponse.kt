/*
 * Describes the trip-share location list reply, parsed by Gson. A top-level Result and an errors
 * list sit at the top, Result wraps a message, a title and Data, and Data holds a list of Url
 * entries. The backing fields are nullable so that Gson can leave them unset, while the public
 * accessors present them as non-null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.tripsharelocation.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class TripShareLocationListResponse {

    @SerializedName("result")
    private var _result: Result? = null

    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = mutableListOf()

    /**
     * Starts as an empty list, so a reply without an "errors" key reads as no errors rather than
     * null.
     */
    var error: List<ErrorResponse.Error>
        get() = errorData
        set(value) {
            errorData = value
        }

    /**
     * Throws NullPointerException when no "result" object was parsed or set; reading error does
     * not throw.
     */
    var result: Result
        get() = _result!!
        set(value) {
            _result = value
        }


    class Result {

        @SerializedName("message")
        private var _message: String? = null

        @SerializedName("data")
        private var _data: Data? = null

        @SerializedName("title")
        private var _title: String? = null

        /**
         * Like message and title, this throws NullPointerException if the matching JSON key was
         * absent.
         */
        var data: Data
            get() = _data!!
            set(value) {
                _data = value
            }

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

    class Data {
        @SerializedName("urlList")
        var urlList = ArrayList<Url>()
        @SerializedName("msg")
        var msg: String? = null

    }

    /**
     * Every field is a nullable String; any key missing from an entry is left null.
     */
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
