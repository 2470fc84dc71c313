package com.dalrafen.suzukiconnect_generation_2.api.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

/**
 * Body of the token refresh, sent on the sign-in endpoint: the new token sits where sign-in puts
 * it ("tkn" in result.data).
 */
class TokenUpdateResponse {

    /**
     * Unset when the body has no "result", and reading it then throws.
     */
    @SerializedName("result")
    lateinit var result: Result

    /**
     * Nullable here, unlike in BaseResponse, so handle null as well as empty.
     */
    @SerializedName("errors")
    var error: List<ErrorResponse.Error>? = arrayListOf()

    class Result {
        @SerializedName("data")
        var data: Data? = null
    }

    class Data {
        @SerializedName("tkn")
        var token: String? = null
    }
}
