/*
 * Models a JSON response whose result carries a title, a message and a nested integer
 * mpinSupportStatus; every field is nullable, so absent keys read back as null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MPinSupportResponse(
    @SerializedName("errors")
    var errors:List<Any>?,
    @SerializedName("result")
    var result: Result?
) {
    data class Result(
        @SerializedName("message")
        var message: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("data")
        var data: Data?
    ) {
        data class Data(
            @Expose
            @SerializedName("mpinSupportStatus")
            var mpinSupportStatus: Int?
        )
    }
}
