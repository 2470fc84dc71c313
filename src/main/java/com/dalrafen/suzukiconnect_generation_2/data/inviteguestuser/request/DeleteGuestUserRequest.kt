/*
 * JSON keys here are lowercase and differ from the property names: INVITED_UNQ_ID is written as
 * invited_unique_id, and CONTRACT_ID as contract_id.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class DeleteGuestUserRequest {

    @SerializedName("invited_unique_id")
    var INVITED_UNQ_ID: BigInteger? = null

    @SerializedName("contract_id")
    var CONTRACT_ID: BigInteger? = null

}
