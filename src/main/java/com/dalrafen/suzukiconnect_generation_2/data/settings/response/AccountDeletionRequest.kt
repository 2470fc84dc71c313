/*
 * Carries a mobile number as a Long and a password for an account deletion call.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

import com.google.gson.annotations.SerializedName

class AccountDeletionRequest {
    @SerializedName("mobile")
    var mobile:Long?=null

    @SerializedName("password")
    var password:String?=null
}
