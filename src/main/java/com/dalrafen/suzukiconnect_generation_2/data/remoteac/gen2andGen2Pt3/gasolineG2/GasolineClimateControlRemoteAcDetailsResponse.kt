/*
 * Gson maps the remote climate-control status response onto these nested classes. The path to the
 * data runs errors/result, then result.data, then the role ids and a climateDetails block. Most
 * status fields arrive as strings, including on/off states, pending markers and display toggles.
 * Only the two seat-ventilation states are read as Int, and the agreement popup is read as
 * Boolean. Every level is nullable, so callers must null-check each step.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class GasolineClimateControlRemoteAcDetailsResponse {
    /**
     * Stays an empty list when the key is absent, because Gson creates this object through its
     * no-arg constructor.
     */
    @SerializedName("errors")
    var errorData: List<ErrorResponse.Error> = ArrayList<ErrorResponse.Error>()

    @SerializedName("result")
    var result: Result? = null


    class Result {
        @Expose
        @SerializedName("data")
        var data: GasolineRemoteAcDetailsData? = null

        @Expose
        @SerializedName("message")
        var message: String? = null

        @Expose
        @SerializedName("title")
        var title: String? = null

        class GasolineRemoteAcDetailsData {


            @Expose
            @SerializedName("ROLE_ID")
            var roleIds: Array<Int?>? = null

            @Expose
            @SerializedName("climateDetails")
            var climateDetails: GasolineClimateDetails? = null


            /**
             * Gson fills the val fields through reflection as well, so read-only here only means
             * the app cannot reassign them.
             */
            class GasolineClimateDetails {
                @Expose
                @SerializedName("acOFFPending")
                val acOFFPending: String? = null

                @Expose
                @SerializedName("acOn_st")
                val acOnSt: String? = null

                @Expose
                @SerializedName("duration")
                var duration: String? = null

                @Expose
                @SerializedName("lastTempRequested")
                val lastTempRequested: String? = null

                @Expose
                @SerializedName("lastTempPref")
                val lastTemperature: String? = null

                @Expose
                @SerializedName("defoggerOn_st")
                val defoggerOnStatus: String? = null

                @Expose
                @SerializedName("defrosterOn_st")
                val deFrosterOnStatus: String? = null

                @Expose
                @SerializedName("frontDriverSeatVentilationOn_st")
                var frontDriverSeatVentilation: Int? = null

                @Expose
                @SerializedName("frontPassengerSeatVentilationOn_st")
                var frontPassengerSeatVentilation: Int? = null

                @Expose
                @SerializedName("rDefoggerONPending")
                val rDefoggerONPending: String? = null

                @Expose
                @SerializedName("rDefoggerOFFPending")
                val rDefoggerOFFPending: String? = null

                @Expose
                @SerializedName("rDefrosterONPending")
                val rDefrosterONPending: String? = null

                @Expose
                @SerializedName("rDefrosterOFFPending")
                val rDefrosterOFFPending: String? = null

                @Expose
                @SerializedName("acONPending")
                val acOnPending: String? = null

                @Expose
                @SerializedName("displayToggleACON")
                val displayToggleACON: String? = null

                @Expose
                @SerializedName("displayToggleACOFF")
                val displayToggleACOFF: String? = null

                @Expose
                @SerializedName("device_type")
                var DEVICE_TYPE: String? = null

                @Expose
                @SerializedName("pSeatVentilationONPending")
                var frontPassengerSeatVentilationONPending: String? = null

                @Expose
                @SerializedName("dSeatVentilationONPending")
                var frontDriverSeatVentilationONPending: String? = null

                @Expose
                @SerializedName("scheduleName")
                val scheduleName: String? = null

                @Expose
                @SerializedName("viewFlag")
                var viewFlag: String? = null

                @Expose
                @SerializedName("fuel_type")
                var fuel_type: String? = null

                @Expose
                @SerializedName("lcsBlur")
                val lcsBlur: String? = null

                @Expose
                @SerializedName("lut")
                var lut: String? = null

                @Expose
                @SerializedName("displayCustAgreementPopup")
                var displayCustAgreement: Boolean = true


                /**
                 * The defroster and defogger toggle flags below follow the same string form as
                 * displayToggleACON and displayToggleACOFF.
                 */
                @Expose
                @SerializedName("displayToggleDefrosterON")
                val displayToggleDefrosterON: String? = null

                @Expose
                @SerializedName("displayToggleDefrosterOFF")
                val displayToggleDefrosterOFF: String? = null

                @Expose
                @SerializedName("displayToggleDefoggerON")
                val displayToggleDefoggerON: String? = null

                @Expose
                @SerializedName("displayToggleDefoggerOFF")
                val displayToggleDefoggerOFF: String? = null


            }
        }
    }
}
