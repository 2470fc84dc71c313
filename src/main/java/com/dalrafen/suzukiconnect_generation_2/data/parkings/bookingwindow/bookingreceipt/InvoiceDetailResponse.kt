/*
 * Gson model for a reply that carries either a result with a message, a title and a document URL,
 * or a list of errors. Gson fills the private backing fields, and the public properties read and
 * replace them. Because the errors list starts empty, a reply without an "errors" key still yields
 * a list that can be looped over.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class InvoiceDetailResponse {

    @SerializedName("result")
    private var _result: Result? = null

    @SerializedName("errors")
    private var errorData: ArrayList<ErrorResponse.Error> = arrayListOf()

    var error: ArrayList<ErrorResponse.Error>
        get() = errorData
        set(value) {
            errorData = value
        }

    /**
     * The result stays nullable, so callers must check it before they read data or documentUrl.
     */
    var result: Result?
        get() = _result
        set(value) {
            _result = value
        }

    class Result {
        @SerializedName("data")
        var data: Data? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null
    }

    /**
     * The URL sits inside its own object, so reaching it takes two nullable steps: result, then
     * data.
     */
    data class Data(
            @SerializedName("document_url")
            var documentUrl: String? = null
    )

}
