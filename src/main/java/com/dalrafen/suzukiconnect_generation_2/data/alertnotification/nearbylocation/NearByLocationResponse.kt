package com.dalrafen.suzukiconnect_generation_2.data.alertnotification.nearbylocation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class NearByLocationResponse {
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    @SerializedName("result")
    private var result: Result? = null

    /**
     * Throws a NullPointerException when the response had no "result" key or it was JSON null;
     * check error first.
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
        var nearByLocationData: NearByLocationData? = null

        /**
         * Throws when "message" was absent or null in the payload; Gson leaves the field null.
         */
        fun getMessage(): String = message!!

        fun setMessage(message: String) {
            this.message = message
        }

        /**
         * Same rule as getMessage: a missing "title" throws here instead of returning null.
         */
        fun getTitle(): String = title!!

        /**
         * The parameter is named message but it sets the title.
         */
        fun setTitle(message: String) {
            title = message
        }
    }

    class NearByLocationData {
        @Expose
        @SerializedName("driving_range")
        var drivingRange: Int? = null

        @Expose
        @SerializedName("fuelType")
        var fuelType: String? = null

        /**
         * Each entry holds one latitude/longitude pair; the list itself may be null when "GPS" is
         * absent.
         */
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
