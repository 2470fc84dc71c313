/*
 * Gson request body for a valet update: the outer object nests one VALET under the "VALET" key.
 * @SerializedName maps each property to its snake_case JSON name. Every field is nullable and
 * starts null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.valetalert.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class ValetUpdateRequest {

    @SerializedName("VALET")
    @Expose
    var vALET: VALET? = null

    class VALET {
        @SerializedName("val_id")
        @Expose
        var valId: BigInteger? = null

        @SerializedName("contract_id")
        @Expose
        var contractId: String? = null

        @SerializedName("opr")
        @Expose
        var opr: Int? = null

        @SerializedName("vl_spd")
        @Expose
        var vlSpd: Int? = null

        @SerializedName("rdus")
        @Expose
        var rdus: Int? = null

        @SerializedName("mntr_time")
        @Expose
        var mntrTime: Int? = null

        @SerializedName("c_lat")
        @Expose
        var cLat: Double? = null

        @SerializedName("c_lon")
        @Expose
        var cLon: Double? = null
    }
}
