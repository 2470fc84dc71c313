/*
 * Gson request body with a string tId and a nullable count that starts at 0.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking

import com.google.gson.annotations.SerializedName

class SVTDetailsRequest {

    @SerializedName("tId")
    var tId: String? = null

    @SerializedName("count")
    var count: Int? = 0
}
