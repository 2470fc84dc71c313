/*
 * Carries the guest-code request, mapping each property to the JSON key in its annotation.
 * invite_id is a BigInteger, so Gson writes it as a JSON number.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.request

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class GuestCodeRequest {
    @SerializedName("contract_id")
    var contract_id: String? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    /**
     * Sent under deviceOs, although the property is named device_os.
     */
    @SerializedName("deviceOs")
    var device_os: String? = null

    @SerializedName("auth_code")
    var auth_code: String? = null

    @SerializedName("accept")
    var accept: String? = null

    @SerializedName("invite_id")
    var invite_id: BigInteger? = null
}
