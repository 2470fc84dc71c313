/*
 * Gson request body that nests three geofence fields under one GEOFENCE key; each field stays null
 * until set.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class GeofenceRequest {
    @SerializedName("GEOFENCE")
    var geofence: GEOFENCE? = null

    class GEOFENCE
    {
        @SerializedName("opr")
        var opr: String ? = null

        @SerializedName("gf_id")
        var gf_id: BigInteger? = null

        @SerializedName("contract_id")
        var contract_id: String ? = null
    }
}
