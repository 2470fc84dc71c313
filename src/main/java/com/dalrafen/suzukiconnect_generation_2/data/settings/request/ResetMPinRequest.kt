/*
 * Carries the app password plus mPin and cPin strings for a PIN reset, with both pins defaulting
 * to empty, not null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.request

import com.google.gson.annotations.SerializedName

class ResetMPinRequest {

    @SerializedName("app_pwd")
    var pwd: String? = null

    @SerializedName("mPin")
    var mPin: String = ""

    @SerializedName("cPin")
    var cPin: String = ""
}
