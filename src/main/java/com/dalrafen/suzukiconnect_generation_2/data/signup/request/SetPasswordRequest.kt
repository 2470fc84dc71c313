/*
 * Request body for setting a password, which Gson writes under the annotated keys, so appVersion
 * goes out as appVer.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signup.request

import com.google.gson.annotations.SerializedName

class SetPasswordRequest {

    @SerializedName("mobile")
    var mobile: Long? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("deviceOs")
    var deviceOs: String? = null

    @SerializedName("appVer")
    var appVersion: String? = null

    @SerializedName("key")
    var key: String? = null
}
