/*
 * Gson target for an edit reply, laid out like DeleteGuestUserResponse except that Data reads
 * message from the message key. Parsed values land in nullable private fields, and the public
 * properties wrap them. The result property and each Result getter apply !!, so they throw
 * NullPointerException when the reply lacked that key.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

import java.util.ArrayList

class EditGuestUserResponse {
    @SerializedName("result")
    private var _result: Result? = null

    /**
     * Starts as an empty list, so error reads as empty rather than null when the reply has no
     * errors key.
     */
    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = ArrayList()

    var error: List<ErrorResponse.Error>
        get() = errorData
        set(value) {
            errorData = value
        }

    var result: Result
        get() = _result!!
        set(value) {
            _result = value
        }

    class Result {
        @SerializedName("message")
        private var _message: String? = null

        @SerializedName("title")
        private var _title: String? = null

        @SerializedName("data")
        private var _data: Data? = null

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

        @SerializedName("message")
        var message:String?= null

        @SerializedName("title")
        var title:String?= null
    }
}
