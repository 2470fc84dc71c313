/*
 * Guest-user fields that EditGuestUserRequest wraps under GUEST_USER_DETAILS. Each JSON key is
 * fixed by @SerializedName, and unlike GuestUserDetails this class adds INVITED_UNQ_ID.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class EditGuestUserDetails {

    @SerializedName("INVITED_NAME")
    var INVITED_NAME: String? = null

    /**
     * Starts at 0L rather than null, so an unset number is still serialized as 0.
     */
    @SerializedName("INVITED_MOBILE_NUMBER")
    var INVITED_MOBILE_NUMBER: Long? = 0L

    @SerializedName("INVITED_RELATION")
    var INVITED_RELATION: String? = null

    @SerializedName("ROLE_ID")
    var ROLE_ID: List<Int>? = null

    @SerializedName("INVITED_UNQ_ID")
    var INVITED_UNQ_ID: BigInteger? = null

    @SerializedName("CONTRACT_ID")
    var CONTRACT_ID: BigInteger? = null

    @SerializedName("ALERT_SETTINGS")
    var ALERT_SETTINGS: AlertSetting? = null
}
