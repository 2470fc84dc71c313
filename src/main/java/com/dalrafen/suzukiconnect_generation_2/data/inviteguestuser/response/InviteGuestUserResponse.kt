/*
 * Gson target for the invite reply: result and errors at top level, with result holding message,
 * title and a Data that lists roles and alerts. The public result property and each Result getter
 * unwrap private nullable fields with !!, so they throw NullPointerException when that key is
 * missing. Unlike the other responses here, Data carries device and fuel type strings and two
 * lists.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.Alert
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.Role

import java.util.ArrayList

class InviteGuestUserResponse {

    @SerializedName("result")
    private var _result: Result? = null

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

        @SerializedName("DEVICE_TYPE")
        var deviceType: String? = null

        @SerializedName("FUEL_TYPE")
        var fuelType: String? = null

        /**
         * Both lists start empty, so a reply without ROLE_DETAILS or ALERT_DETAILS leaves them
         * empty rather than null.
         */
        @SerializedName("ROLE_DETAILS")
        var roleList: ArrayList<Role> = ArrayList()

        @SerializedName("ALERT_DETAILS")
        var alertList: ArrayList<Alert> = ArrayList()
    }
}
