/*
 * Models the JSON reply to an immediate climate request as a tree that Gson reads. The top level
 * splits into result and errors; result carries message text, a title and a data block, and data
 * holds role ids, a list of health entries and the climate details. Gson fills fields by
 * reflection, so properties with a private setter are still set from the JSON while other code can
 * only read them. A key missing from the reply leaves its property at the initializer, which is
 * why lists start empty and some flags start true or false rather than null. Most status values
 * arrive and stay as raw strings.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.startnow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class Gen3ImmediateClimateControlRemoteAcDetailsResponse {

    @SerializedName("result")
    var result: Result? = null

    /**
     * Starts as an empty list, so a reply without an errors key can be iterated with no null
     * check; each entry uses the Error type nested in ErrorResponse.
     */
    @SerializedName("errors")
    var errorData: List<ErrorResponse.Error> = java.util.ArrayList()

    /**
     * Success payload of the reply; data, message and title each stay null when their key is
     * missing.
     */
    class Result {
        @SerializedName("data")
        @Expose
        var data: GasolineRemoteAcDetailsData? = null

        @SerializedName("message")
        @Expose
        var message: String? = null

        @SerializedName("title")
        @Expose
        var title: String? = null

        class GasolineRemoteAcDetailsData {

            /**
             * The element type is nullable, so a JSON array such as [1, null] yields a two-slot
             * array with null in the second slot.
             */
            @SerializedName("ROLE_ID")
            @Expose
            var roleIds: Array<Int?>? = null

            /**
             * Starts empty rather than null, so a reply without Vehicle_Health gives a list of
             * size 0 instead of failing on access.
             */
            @SerializedName("Vehicle_Health")
            @Expose
            var vehicleHealthStatus: ArrayList<ClimateControlHeathStatusDetails> =
                ArrayList<ClimateControlHeathStatusDetails>()

            @SerializedName("climateDetails")
            @Expose
            var climateDetails: GasolineClimateDetails? = null

            /**
             * One health entry; every field is nullable and stays null when its key is absent, and
             * lastUpdatedTime is kept as the raw string with no date parsing.
             */
            class ClimateControlHeathStatusDetails {
                @SerializedName("healthStatus")
                var healthStatus: Int? = null

                @SerializedName("lastUpdatedTime")
                var lastUpdatedTime: String? = null

                @SerializedName("oilPressureHealthStatus")
                var oilPressureHealthStatus: Int? = null

                @SerializedName("smartBatteryHealthStatus")
                var smartBatteryHealthStatus: Int? = null

                @SerializedName("tyrePressureHealthStatus")
                var tyrePressureHealthStatus: Int? = null
            }


            /**
             * Flat snapshot of climate and vehicle state; the on-status and pending values are
             * kept as the strings the server sends, with no conversion done here.
             */
            class GasolineClimateDetails {

                @SerializedName("acOn_st")
                @Expose
                var acOnSt: String? = null

                /**
                 * Has a private setter: Gson still writes it by reflection while parsing, but code
                 * outside this class can only read it, and the same holds for every private-set
                 * property below.
                 */
                @SerializedName("isScheduleActive")
                @Expose
                var isScheduleActive: String? = null
                    private set

                @SerializedName("acOpsAllowed")
                @Expose
                var acOpsAllowed: Boolean? = null

                /**
                 * Defaults to true, so a reply that leaves out displayCustAgreementPopup reads as
                 * true, not false or null.
                 */
                @SerializedName("displayCustAgreementPopup")
                @Expose
                var displayCustAgreement: Boolean = true

                @SerializedName("acONPending")
                @Expose
                var acOnPending: String? = null

                @SerializedName("acOFFPending")
                @Expose
                var acOFFPending: String? = null

                @SerializedName("batteryPercent")
                @Expose
                var batteryPercent: Int? = null

                @SerializedName("defoggerOn_st")
                @Expose
                var defoggerOnStatus: String? = null

                @SerializedName("defrosterOn_st")
                @Expose
                var deFrosterOnStatus: String? = null

                @SerializedName("lcsBlur")
                @Expose
                var lcsBlur: String? = null

                @SerializedName("lut")
                @Expose
                var lut: String? = null

                @SerializedName("rDefoggerOFFPending")
                @Expose
                var rDefoggerOFFPending: String? = null

                @SerializedName("rDefoggerONPending")
                @Expose
                var rDefoggerONPending: String? = null

                @SerializedName("rDefrosterOFFPending")
                @Expose
                var rDefrosterOFFPending: String? = null

                @SerializedName("rDefrosterONPending")
                @Expose
                var rDefrosterONPending: String? = null

                /**
                 * Typed as Long while duration further down is a String, so comparing the two
                 * needs one of them converted first.
                 */
                @SerializedName("remainingDuration")
                @Expose
                var remainingDuration: Long? = null

                @SerializedName("insideAirTemp")
                @Expose
                var insideAirTemperature: String? = null
                    private set

                @SerializedName("rEngineOn_st")
                @Expose
                var remoteEngineOnStatus: String? = null
                    private set

                @SerializedName("chargerConnected_st")
                @Expose
                var chargerConnectedStatus: String? = null
                    private set

                @SerializedName("charge_st")
                @Expose
                var chargeStatus: String? = null
                    private set

                @SerializedName("tempChangePending")
                @Expose
                var tempChangePending: String? = null

                @SerializedName("lastTempPref")
                @Expose
                var lastTemperature: String? = null
                    private set

                @SerializedName("device_type")
                @Expose
                var DEVICE_TYPE: String? = null

                @SerializedName("ignition_status")
                @Expose
                var ignitionStatus: String? = null
                    private set

                @SerializedName("duration")
                @Expose
                var duration: String? = null

                @SerializedName("scheduleName")
                @Expose
                var scheduleName: String? = null
                    private set

                @SerializedName("frontDriverSeatVentilationOn_st")
                @Expose
                var frontDriverSeatVentilation: String? = null

                @SerializedName("frontPassengerSeatVentilationOn_st")
                @Expose
                var frontPassengerSeatVentilation: String? = null

                @SerializedName("dSeatVentilationONPending")
                @Expose
                var frontDriverSeatVentilationONPending: String? = null

                @SerializedName("dSeatVentilationOFFPending")
                @Expose
                var dSeatVentilationOFFPending: String? = null

                @SerializedName("pSeatVentilationONPending")
                @Expose
                var frontPassengerSeatVentilationONPending: String? = null

                @SerializedName("pSeatVentilationOFFPending")
                @Expose
                var pSeatVentilationOFFPending: String? = null

                /**
                 * Both ventilation-allowed flags default to false and are non-null, so a missing
                 * key reads as false rather than null.
                 */
                @SerializedName("isDriverSeatVentillationAllowed")
                @Expose
                var isDriverSeatVentillationAllowed: Boolean = false

                @SerializedName("isPassengerSeatVentillationAllowed")
                @Expose
                var isPassengerSeatVentillationAllowed: Boolean = false

                @SerializedName("lastTempRequested")
                @Expose
                var lastTempRequested: String? = null

                @SerializedName("currentRemoteEngCount")
                @Expose
                var currentRemoteEngCount: String? = null

                /**
                 * Holds the nested previousSettings object and stays null when the reply has none.
                 */
                @SerializedName("previousSettings")
                @Expose
                var previousSettings: PreviousSettings? = null

                @SerializedName("fuel_type")
                @Expose
                var fuel_type: String? = null

                @SerializedName("dcmdomat_st")
                @Expose
                var dcmdomatSt: String? = null
                    private set

                /**
                 * Earlier request values, all held as strings, even where the request class sends
                 * the same settings as Int or Double, so they must be converted before reuse in a
                 * new request.
                 */
                class PreviousSettings {
                    @SerializedName("prevFrontDriverSeatVentilationRequest")
                    @Expose
                    var prevFrontDriverSeatVentilationRequest: String? = null

                    /**
                     * The Kotlin name is spelled differently from its key; Gson matches only on
                     * the key, so renaming the property leaves parsing unchanged.
                     */
                    @SerializedName("prevFrontPassengerSeatVentilationRequest")
                    @Expose
                    var prveFrontPassengerSeatVentilationRequest: String? = null

                    @SerializedName("prevDefrosterRequest")
                    @Expose
                    var prevDefrosterRequest: String? = null

                    @SerializedName("prevTemperature")
                    @Expose
                    var prevTemperature: String? = null

                    @SerializedName("prevDuration")
                    @Expose
                    var prevDuration: String? = null

                    @SerializedName("prevAcRequest")
                    @Expose
                    var prevAcRequest: String? = null

                    @SerializedName("prevDefoggerRequest")
                    @Expose
                    var prevDefoggerRequest: String? = null
                }
            }
        }
    }
}
