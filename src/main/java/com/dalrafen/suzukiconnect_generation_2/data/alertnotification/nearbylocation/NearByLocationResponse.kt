/*
 * Gson model of a nearby-location reply: a list of errors and a result holding a message, a title
 * and a data block with driving range, fuel type, a list of GPS points and lut. The nested classes
 * only hold fields and have no behavior.
 */
package com.dalrafen.suzukiconnect_generation_2.data.alertnotification.nearbylocation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class NearByLocationResponse {
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    @SerializedName("result")
    private var _result: Result? = null

    /**
     * Reading result throws a NullPointerException if the JSON had no result field, because Gson
     * fills _result by reflection and never calls this setter.
     */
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
        var nearByLocationData: NearByLocationData? = null

        /**
         * Message and title work the same way: reading either one throws if the JSON left it out.
         */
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

    class NearByLocationData {
        @Expose
        @SerializedName("driving_range")
        var drivingRange: Int? = null

        @Expose
        @SerializedName("fuelType")
        var fuelType: String? = null

        @Expose
        @SerializedName("GPS")
        var gPS: List<GP>? = null

        @Expose
        @SerializedName("lut")
        var lut: String? = null
    }

    class GP{
        @Expose
        @SerializedName("latitude")
        var latitude: Double? = null

        @Expose
        @SerializedName("longitude")
        var longitude: Double? = null
    }


}
