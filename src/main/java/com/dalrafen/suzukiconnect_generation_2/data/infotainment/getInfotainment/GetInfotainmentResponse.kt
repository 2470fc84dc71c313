/*
 * Top-level Gson envelope whose only field takes the JSON "data" object as a Data instance.
 */
package com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetInfotainmentResponse {

    @SerializedName("data")
    @Expose
    var data: Data? = null

}
