/*
 * Gson body for adding an emergency contact, with each field written under an upper-case JSON key.
 */
package com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.request

import com.google.gson.annotations.SerializedName

class AddEmergencyContactRequest {

    /**
     * Starts at 0, not null, so an unset number is still serialized as 0.
     */
    @SerializedName("INVITED_MOBILE_NUMBER")
    var INVITED_MOBILE_NUMBER: Long?     = 0

    @SerializedName("INVITED_EMAIL_ID")
    var INVITED_EMAIL_ID: String?     = null

    @SerializedName("RELATION")
    var RELATION: String?     = null

    @SerializedName("INVITED_NAME")
    var INVITED_NAME: String?     = null

}
