/*
 * Request body that sends a one-time code with the mobile number, OAI and device details, and Gson
 * maps otp to OTP and appVersion to appVer.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signup.request

import com.google.gson.annotations.SerializedName

class ValidateOtpRequest {

    @SerializedName("mobile")
    var mobile: Long? = null

    @SerializedName("OTP")
    var otp: String? = null

    @SerializedName("OAI")
    var OAI: String? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("deviceOs")
    var deviceOs: String? = null

    @SerializedName("appVer")
    var appVersion: String? = null

    /**
     * Uses the same labelled one-field-per-line layout as the sign-up request.
     */
    override fun toString(): String {
        return "Mobile :  $mobile\n" +
                "OTP :  $otp\n" +
                "OAI :  $OAI\n" +
                "Device Id :  $deviceId\n" +
                "Device OS :  $deviceOs\n" +
                "App Version :  $appVersion"
    }
}
