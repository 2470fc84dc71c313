/*
 * Read-only contact entry filled by Gson: a vehicle type, contact numbers as Longs, and a mail
 * string.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.response

import com.google.gson.annotations.SerializedName

class ContactUsData {
    @SerializedName("vehicleType")
    val vehicleType: String? = null

    @SerializedName("contactNos")
    val contactNOS: List<Long>? = null

    @SerializedName("contactMail")
    val contactMail: String? = null
}
