/*
 * Sign-up request body carrying mobile, email, name and device details, which Gson serializes
 * under the annotated keys.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signup.request

import com.google.gson.annotations.SerializedName

class SignUpRequest {

    @SerializedName("mobile")
    var mobile: Long? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("deviceOs")
    var deviceOs: String? = null

    @SerializedName("appVer")
    var appVer: String? = null


    /**
     * Builds one labelled line per field with no trailing newline, and an unset field prints as
     * null, for example Email :  null.
     */
    override fun toString(): String {
        return "Mobile :  $mobile\n" +
                "Email :  $email\n" +
                "Name :  $name\n" +
                "Device Id :  $deviceId\n" +
                "Device Os :  $deviceOs\n" +
                "App Version :  $appVer"
    }
}
