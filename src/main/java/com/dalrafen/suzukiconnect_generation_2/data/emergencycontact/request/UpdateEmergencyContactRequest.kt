/*
 * Gson body for editing an existing emergency contact, picked by its id; no mobile number field is
 * part of this body.
 */
package com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.request

import com.google.gson.annotations.SerializedName

class UpdateEmergencyContactRequest {

    /**
     * Defaults to 0 if never set.
     */
    @SerializedName("INVITED_UNQ_ID")
    var INVITED_UNQ_ID: Int?     = 0

    @SerializedName("INVITED_NAME")
    var INVITED_NAME: String?     = null

    @SerializedName("INVITED_EMAIL_ID")
    var INVITED_EMAIL_ID: String?     = null

    @SerializedName("RELATION")
    var RELATION: String?     = null

}
