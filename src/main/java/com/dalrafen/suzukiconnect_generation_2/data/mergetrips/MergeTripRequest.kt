/*
 * Gson request body for merging trips. @SerializedName fixes each JSON key, and @Expose marks
 * every field for Gson instances set to honour that annotation.
 */
package com.dalrafen.suzukiconnect_generation_2.data.mergetrips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class MergeTripRequest {
    @SerializedName("TIDs")
    @Expose
    var TIDs: String? = null

    @SerializedName("trip_label")
    @Expose
    var tripLabel: String? = null

    @SerializedName("trip_label_Type")
    @Expose
    var tripLabelType: String? = null

    @SerializedName("contract_id")
    @Expose
    var contractId: BigInteger? = null
}
