/*
 * Wraps one contact as a nested JSON object under the EMER_CONT key.
 */
package com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.request

import com.google.gson.annotations.SerializedName

class EmergencyContact {

    @SerializedName("EMER_CONT")
    var EMER_CONT: EmergencyContactRequest? = null

}
