/*
 * Gson target for the sign-up reply: result nests a message, a title and a data block carrying the
 * OTP, OAI and mobile, next to an errors list.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signup.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class SignUpResponse{
    @SerializedName("result")
    lateinit var result:Result

    @SerializedName("errors")
    var error:List<ErrorResponse.Error>  = arrayListOf()

    class Result{
        @SerializedName("message")
        lateinit var message:String
        @SerializedName("data")
        lateinit var signUpData: SignUpData
        @SerializedName("title")
        lateinit var title:String
    }

    class SignUpData{
        @SerializedName("OTP")
        var OTP:String?=null
        @SerializedName("OAI")
        var oai:Int?=null
        /**
         * Gson matches keys exactly, so this reads the capitalised Mobile key, not the mobile key
         * the requests send.
         */
        @SerializedName("Mobile")
        var mobile:Long?=null
    }
}
