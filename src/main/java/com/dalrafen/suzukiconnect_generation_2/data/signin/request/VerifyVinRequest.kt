/*
 * Pairs a VIN with a BigInteger contract id, written as a JSON number, plus device id and OS
 * strings.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.request

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class VerifyVinRequest {
    @SerializedName("VIN")
    var VIN: String? = null

    @SerializedName("contract_id")
    var contract_id: BigInteger? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("deviceOs")
    var deviceOs: String? = null
}
