/*
 * Gson model of the create-geofence reply: an errors list plus a result holding title, message and
 * a field-less data object.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class CreateGeofenceResponse {
    /**
     * The JVM accessors are named getError and setError, not getErrorData.
     */
    @SerializedName("errors")
    @get:JvmName("getError")
    @set:JvmName("setError")
    var errorData: List<ErrorResponse.Error> = ArrayList()

    /**
     * If nothing sets result, reading it throws UninitializedPropertyAccessException.
     */
    @SerializedName("result")
    lateinit var result: Result

    class Result
    {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("data")
        var data: Data? = null
    }
    class Data
    {

    }
}
