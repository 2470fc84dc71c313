/*
 * Holds four nullable fields that Gson maps to the JSON keys named in SerializedName for a
 * forgot-password request.
 */
package com.dalrafen.suzukiconnect_generation_2.data.forgotpassword

import com.google.gson.annotations.SerializedName

class ForgotPasswordRequest {

    @SerializedName("mobile")
    var mobile: Long? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("deviceOs")
    var deviceOs: String? = null

    @SerializedName("appVer")
    var appVer: String? = null

}
