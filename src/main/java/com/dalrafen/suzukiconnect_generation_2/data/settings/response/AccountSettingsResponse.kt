/*
 * Models the account settings reply as a result holding optional data, title and message, plus an
 * errors list that defaults to empty. Data is nested in the outer class and reports a STATUS
 * integer (default 0) and an END_DATE string.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class AccountSettingsResponse {
    /**
     * Reading result before Gson has set it, for example when the reply lacks the key, throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    @get:JvmName("getError")
    @set:JvmName("setError")
    var errorData: List<ErrorResponse.Error> = mutableListOf()

    class Result {
        @SerializedName("data")
        var data: Data?=null
        @SerializedName("title")
        var title:String?=null
        @SerializedName("message")
        var message:String?=null
    }
class Data{
    @SerializedName("STATUS")
    var status:Int?=0
    @SerializedName("END_DATE")
    var endDate:String?=null
}
}
