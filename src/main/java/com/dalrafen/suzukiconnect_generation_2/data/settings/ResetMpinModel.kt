/*
 * Gson body with pwd, mPin and cPin strings, each empty until assigned.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings

import com.google.gson.annotations.SerializedName

class ResetMpinModel {
    @SerializedName("pwd")
    var pwd: String ?=""

    @SerializedName("mPin")
    var mPin : String ?=""

    @SerializedName("cPin")
    var cPin : String ?=""
}
