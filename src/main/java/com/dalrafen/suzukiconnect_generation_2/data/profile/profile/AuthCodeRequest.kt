/*
 * Builds the auth code request; the annotations map device_os and invite_id to the keys "deviceOs"
 * and "invited_id".
 */
package com.dalrafen.suzukiconnect_generation_2.data.profile.profile

import com.google.gson.annotations.SerializedName

class AuthCodeRequest {
    @SerializedName("contract_id")
    var contract_id: String? = null
    @SerializedName("deviceId")
    var deviceId: String? = null
    @SerializedName("deviceOs")
    var device_os: String? = null
    @SerializedName("invited_id")
    var invite_id: String? = null
}
