/*
 * Gson-mapped request body holding the app version and device OS; both default to null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.tokenupdate

import com.google.gson.annotations.SerializedName

class TokenUpdateRequest {

    @SerializedName("appVer")
    var appVersion: String? = null

    @SerializedName("deviceOs")
    var deviceOs: String? = null
}
