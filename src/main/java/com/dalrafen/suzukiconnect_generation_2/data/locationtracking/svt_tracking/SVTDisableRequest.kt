/*
 * Gson request body that sends reasonDesc as reason_desc and contractID, a BigInteger, as a JSON
 * number.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class SVTDisableRequest {
    @SerializedName("reason_desc")
    @Expose
    var reasonDesc: String? = null

    @SerializedName("contractID")
    @Expose
    var contractID: BigInteger? = null
}
