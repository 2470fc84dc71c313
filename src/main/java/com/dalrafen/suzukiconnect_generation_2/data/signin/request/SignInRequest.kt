/*
 * Holds the sign-in request sent as JSON. toString renders all eight properties in the order they
 * are declared.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.request

import com.google.gson.annotations.SerializedName

class SignInRequest {
    /**
     * Typed as Long, so the mobile is sent as a JSON number, not a string.
     */
    @SerializedName("mobile")
    var mobile: Long? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("device_id")
    var deviceId: String? = null

    @SerializedName("device_token")
    var deviceToken: String? = null

    /**
     * Sent under device_type, although the property is named deviceOs.
     */
    @SerializedName("device_type")
    var deviceOs: String? = null

    @SerializedName("device_model")
    var deviceModel: String? = null

    @SerializedName("os_version")
    var deviceOsVersion: String? = null

    @SerializedName("appVer")
    var appVersion: String? = null

    /**
     * Builds multi-line text with one labelled line per property; a null property prints as the
     * word null.
     */
    override fun toString(): String {
        return """Mobile :  $mobile
Password :  $password
Device Id :  $deviceId
Device Token :  $deviceToken
Device Type :  $deviceOs
Device Model :  $deviceModel
Device OS version :  $deviceOsVersion
App Version :  $appVersion"""
    }
}
