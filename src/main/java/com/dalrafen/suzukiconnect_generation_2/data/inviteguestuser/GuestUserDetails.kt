/*
 * Guest-user fields that GuestUserFeaturesRequest wraps under GUEST_USER_DETAILS, with JSON keys
 * fixed by @SerializedName. It has no INVITED_UNQ_ID.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser

import com.google.gson.annotations.SerializedName

import java.math.BigInteger
import java.util.ArrayList

class GuestUserDetails {

    @SerializedName("INVITED_NAME")
    var INVITED_NAME: String? = null

    @SerializedName("INVITED_MOBILE_NUMBER")
    var INVITED_MOBILE_NUMBER: Long? = 0L

    @SerializedName("INVITED_RELATION")
    var INVITED_RELATION: String? = null

    /**
     * Starts as an empty list, so an unset role list is serialized as [] rather than null.
     */
    @SerializedName("ROLE_ID")
    var ROLE_ID: List<Int>? = ArrayList()

    @SerializedName("CONTRACT_ID")
    var CONTRACT_ID: BigInteger? = null

    @SerializedName("ALERT_SETTINGS")
    var ALERT_SETTINGS: AlertSetting? = null
}
