/*
 * Maps one emergency contact record from upper-case JSON keys. Ids are BigInteger, so values
 * larger than Long still parse. The mobile number parses as a Long, so a non-numeric value fails.
 */
package com.dalrafen.suzukiconnect_generation_2.data.profile.profile

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class EmergencyContactDetails {
    @SerializedName("INVITED_NAME")
    var invitedName: String? = null

    /**
     * As a Long, any leading zero in the number is not kept.
     */
    @SerializedName("MOBILE_NO")
    var invitedMobileNumber: Long? = null

    @SerializedName("INVITED_EMAIL_ID")
    var invitedEmailId: String? = null

    @SerializedName("INVITED_UNIQUE_ID")
    var invitedUniqueId: BigInteger? = null

    @SerializedName("RELATION")
    var invitedRelation: String? = null

    @SerializedName("TYPE_OF_CUSTOMER")
    var typeOfCustomer: String? = null

    @SerializedName("CONTRACT_ID")
    var contractID: BigInteger? = null
}
