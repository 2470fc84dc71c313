/*
 * Gson shape of one emergency contact as nested under EMER_CONT, including the invitee's server
 * id.
 */
package com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.request

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class EmergencyContactRequest {
    @SerializedName("INVITED_MOBILE_NUMBER")
    var INVITED_MOBILE_NUMBER: Long?     = 0

    /**
     * BigInteger reads an id of any length without overflowing.
     */
    @SerializedName("INVITED_UNQ_ID")
    var INVITED_UNQ_ID: BigInteger? = null

    @SerializedName("INVITED_EMAIL_ID")
    var INVITED_EMAIL_ID: String?     = null

    @SerializedName("RELATION")
    var RELATION: String?     = null

    @SerializedName("INVITED_NAME")
    var INVITED_NAME: String?     = null

}
