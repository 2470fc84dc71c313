package com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

/**
 * Gson fills both fields from the JSON keys; a response with no "errors" key keeps the empty list,
 * though an explicit JSON null would replace it.
 */
class InvoiceDetailResponse {

    @SerializedName("result")
    private var result: Result? = null

    @SerializedName("errors")
    private var errorData: ArrayList<ErrorResponse.Error> = arrayListOf()

    fun getError(): ArrayList<ErrorResponse.Error> = errorData

    /**
     * Null when the body had no "result"; callers must check before reading the document URL.
     */
    fun getResult(): Result? = result

    fun setError(errorData: ArrayList<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    fun setResult(result: Result) {
        this.result = result
    }

    class Result {
        @SerializedName("data")
        var data: Data? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null
    }

    data class Data(
            @SerializedName("document_url")
            var documentUrl: String? = null
    )

}
