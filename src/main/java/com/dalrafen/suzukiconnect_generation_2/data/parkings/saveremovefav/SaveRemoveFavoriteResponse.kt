/*
 * Gson target for the reply to a save or remove favourite call: a result wrapper with data,
 * message and title, beside a list of errors. Result and Data are flat holders, and callers reach
 * them only through the public result and error properties that wrap the private backing fields.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class SaveRemoveFavoriteResponse {

    @SerializedName("result")
    @Expose
    private var _result: Result? = null

    @SerializedName("errors")
    @Expose
    private var errorData: ArrayList<ErrorResponse.Error> = arrayListOf()

    var error: ArrayList<ErrorResponse.Error>
        get() = errorData
        set(value) {
            errorData = value
        }

    /**
     * The getter asserts non-null, so reading result throws NullPointerException when the reply
     * had no result key or held null there.
     */
    var result: Result
        get() = _result!!
        set(value) {
            _result = value
        }

    override fun toString(): String {
        // Data has no toString of its own, so this prints its default class-and-hash string, or
        // null when there was no result.
        return "SaveRemoveFavoriteResponse(result=${_result?.data})"
    }

    class Result {
        @SerializedName("data")
        @Expose
        var data: Data? = null

        @SerializedName("message")
        @Expose
        var message: String? = null

        @SerializedName("title")
        @Expose
        var title: String? = null
    }

    class Data {
        @SerializedName("action")
        @Expose
        var action: Int? = null

        @SerializedName("message")
        @Expose
        var message: String? = null

        @SerializedName("parkingIdNumber")
        @Expose
        var parkingIdNumber: String? = null

    }
}
