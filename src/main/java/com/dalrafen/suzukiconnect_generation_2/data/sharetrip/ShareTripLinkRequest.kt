/*
 * Holds a share-trip link request that Gson writes as JSON, each property under the key in its
 * @SerializedName. With Gson's default settings, properties left null are left out.
 */
package com.dalrafen.suzukiconnect_generation_2.data.sharetrip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class ShareTripLinkRequest {

    @SerializedName("tid")
    @Expose
    var tid: BigInteger? = null

    @SerializedName("contract_id")
    @Expose
    var contractId: BigInteger? = null

    @SerializedName("min")
    @Expose
    var min: String? = null

    @SerializedName("trip_type")
    @Expose
    var tripType: String? = null

    @SerializedName("shTypeId")
    @Expose
    var shTypeId: String? = null

    /**
     * The property name differs from the wire key; only SHARE_STS reaches the JSON.
     */
    @SerializedName("SHARE_STS")
    @Expose
    var shareStatistics: Int? = null

    @SerializedName("SHARE_SCR")
    @Expose
    var shareDrivingScore: Int? = null
}
