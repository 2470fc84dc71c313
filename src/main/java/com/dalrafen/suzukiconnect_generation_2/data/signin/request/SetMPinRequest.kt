/*
 * Holds mPin and cPin, both empty until set, plus key, which stays null unless assigned.
 */
package com.dalrafen.suzukiconnect_generation_2.data.signin.request

import com.google.gson.annotations.SerializedName

class SetMPinRequest {
    @SerializedName("mPin")
    var mPin: String = ""

    @SerializedName("cPin")
    var cPin: String = ""

    @SerializedName("key")
    var key: String? = null
}
