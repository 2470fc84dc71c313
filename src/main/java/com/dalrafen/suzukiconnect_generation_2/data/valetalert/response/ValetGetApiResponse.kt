/*
 * Gson model of the valet fetch reply, laid out as result, then data, then valet and ROLE_ID, next
 * to a top-level errors list. Every nested field is nullable, so callers must null-check each
 * level before reading valet settings. The Valet fields reuse the JSON keys of
 * ValetUpdateRequest.VALET and add status, pending and device fields.
 */
package com.dalrafen.suzukiconnect_generation_2.data.valetalert.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import java.math.BigInteger

class ValetGetApiResponse {
    @SerializedName("result")
    var result: Result? = null
    @SerializedName("errors")
    var errorData : List<ErrorResponse.Error> = mutableListOf()


    class Result {
        @SerializedName("data")
        @Expose
        var data: ValetData? = null

        @SerializedName("message")
        @Expose
        var message: String? = null

        @SerializedName("title")
        @Expose
        var title: String? = null

        class ValetData {
            @SerializedName("valet")
            @Expose
            var valet: Valet? = null

            @SerializedName("ROLE_ID")
            @Expose
            var roleIds: Array<Int?>? = null

            class Valet {
                @SerializedName("valetStatus")
                @Expose
                var valetStatus: Int? = null

                @SerializedName("valetSettings")
                @Expose
                var valetSettings: Int? = null

                @SerializedName("pendingOnValet")
                @Expose
                var pendingOnValet: String? = null

                @SerializedName("pendingOffValet")
                @Expose
                var pendingOffValet: String? = null

                @SerializedName("rdus")
                @Expose
                var rdus: Int? = null

                /**
                 * Same BigInteger type as the update request's val_id, so the value can be passed
                 * back without conversion.
                 */
                @SerializedName("val_id")
                @Expose
                var valId: BigInteger? = null

                /**
                 * Here this is a String, while ValetUpdateRequest types mntr_time as Int, so
                 * copying it into an update request needs a conversion.
                 */
                @SerializedName("mntr_time")
                @Expose
                var mntrTime: String? = null

                @SerializedName("c_lat")
                @Expose
                var cLat: Double? = null

                @SerializedName("c_lon")
                @Expose
                var cLon: Double? = null

                @SerializedName("vl_spd")
                @Expose
                var vlSpd: Int? = null

                @SerializedName("deviceType")
                @Expose
                var deviceType: String? = null
            }
        }
    }


}
