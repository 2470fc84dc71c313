/*
 * Body holding just a contract id and a mobile number, keyed contract_id and mobile; mobile starts
 * at 0L, not null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class InviteGuestUserRequest {
    @SerializedName("contract_id")
    var contract_id: BigInteger? = null

    @SerializedName("mobile")
    var mobile:Long ? = 0L
}
