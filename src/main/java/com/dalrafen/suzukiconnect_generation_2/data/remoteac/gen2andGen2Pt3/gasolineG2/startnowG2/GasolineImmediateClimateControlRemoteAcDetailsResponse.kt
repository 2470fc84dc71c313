/*
 * Holds the parsed reply to a remote climate-control details request for gasoline vehicles, filled
 * by Gson through reflection using the JSON keys in each SerializedName. The outer object carries
 * either a result or a list of errors. The result holds a message, a title and a data block. That
 * block combines the climate details, the role ids and a list of vehicle health entries. Most
 * values are kept as raw strings, so callers interpret them. Gson consults @Expose only when built
 * with excludeFieldsWithoutExposeAnnotation, and fields here without it would then keep their
 * defaults.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

/**AC Control for Remote AC Details for Gas vehicles*/
class GasolineImmediateClimateControlRemoteAcDetailsResponse {
    @SerializedName(value = "result")
    var result: Result? = null

    /**
     * Starts as an empty list, so a reply without an "errors" key can be iterated without a null
     * check. An explicit JSON null would still be written into this non-null property by Gson's
     * reflection.
     */
    @SerializedName(value = "errors")
    var errorData: List<ErrorResponse.Error> =
        ArrayList()

    /**
     * Nested only for grouping: each class here is a plain holder, and Gson creates it through its
     * no-argument constructor.
     */
    class Result {

        @Expose
        @SerializedName(value = "message")
        var message: String? = null

        @Expose
        @SerializedName(value = "title")
        var title: String? = null

        @Expose
        @SerializedName(value = "data")
        var data: GasolineRemoteAcDetailsData? = null

        class GasolineRemoteAcDetailsData {

            @Expose
            @SerializedName(value = "climateDetails")
            var climateDetails: GasolineClimateDetails? = null

            /**
             * Filled from a JSON array of integers under "ROLE_ID". It stays null when the key is
             * absent.
             */
            @Expose
            @SerializedName(value = "ROLE_ID")
            var roleIds: Array<Int>? = null

            /**
             * Defaults to an empty list for a reply that omits "Vehicle_Health". As with the
             * errors list, an explicit null in the JSON replaces the default.
             */
            @Expose
            @SerializedName(value = "Vehicle_Health")
            var vehicleHealthStatus: ArrayList<ClimateControlHeathStatusDetails> =
                ArrayList()


            /**
             * Each status is read as a nullable Int code. The time is kept as the server's string
             * with no parsing.
             */
            class ClimateControlHeathStatusDetails {
                @SerializedName(value = "healthStatus")
                var healthStatus: Int? = null

                @SerializedName(value = "tyrePressureHealthStatus")
                var tyrePressureHealthStatus: Int? = null

                @SerializedName(value = "smartBatteryHealthStatus")
                var smartBatteryHealthStatus: Int? = null

                @SerializedName(value = "oilPressureHealthStatus")
                var oilPressureHealthStatus: Int? = null

                @SerializedName(value = "lastUpdatedTime")
                var lastUpdatedTime: String? = null
            }

            class GasolineClimateDetails {

                /**
                 * Nullable, so a missing key can be told apart from an explicit false.
                 */
                @Expose
                @SerializedName(value = "acOpsAllowed")
                var acOpsAllowed: Boolean? = null

                /**
                 * The private setter only blocks reassignment from Kotlin code. Gson writes the
                 * backing field directly, so deserialization still fills it.
                 */
                @Expose
                @SerializedName(value = "scheduleName")
                var scheduleName: String? = null
                    private set

                @Expose
                @SerializedName(value = "lut")
                var lut: String? = null

                /**
                 * The count arrives as a string, and callers must parse it before doing
                 * arithmetic.
                 */
                @Expose
                @SerializedName(value = "currentRemoteEngCount")
                var currentRemoteEngCount: String? = null

                @Expose
                @SerializedName(value = "chargerConnected_st")
                var chargerConnectedStatus: String? = null
                    private set

                /**
                 * Kept as text, unlike the numeric remainingDuration further down.
                 */
                @Expose
                @SerializedName(value = "duration")
                var duration: String? = null

                @Expose
                @SerializedName(value = "frontDriverSeatVentilationOn_st")
                var frontDriverSeatVentilation: String? = null

                @Expose
                @SerializedName(value = "defrosterOn_st")
                var deFrosterOnStatus: String? = null

                @Expose
                @SerializedName(value = "rEngineOn_st")
                var remoteEngineOnStatus: String? = null
                    private set

                @Expose
                @SerializedName(value = "defoggerOn_st")
                var defoggerOnStatus: String? = null

                @Expose
                @SerializedName(value = "acOn_st")
                var acOnSt: String? = null

                @Expose
                @SerializedName(value = "dcmdomat_st")
                var dcmdomatSt: String? = null

                @Expose
                @SerializedName(value = "lastTempPref")
                var lastTemperature: String? = null
                    private set

                @Expose
                @SerializedName(value = "lastTempRequested")
                var lastTempRequested: String? = null

                @Expose
                @SerializedName(value = "lcsBlur")
                var lcsBlur: String? = null

                @Expose
                @SerializedName(value = "ignition_status")
                var ignitionStatus: String? = null
                    private set

                @Expose
                @SerializedName(value = "device_type")
                var deviceTYPE: String? = null

                @Expose
                @SerializedName(value = "frontPassengerSeatVentilationOn_st")
                var frontPassengerSeatVentilation: String? = null

                @Expose
                @SerializedName(value = "pSeatVentilationOFFPending")
                var pSeatVentilationOFFPending: String? = null

                @Expose
                @SerializedName(value = "dSeatVentilationOFFPending")
                var dSeatVentilationOFFPending: String? = null

                @Expose
                @SerializedName(value = "isScheduleActive")
                var isScheduleActive: String? = null
                    private set

                /**
                 * Read as a nullable Long. Gson's number reading also accepts a quoted numeric
                 * string here, but a non-numeric value makes parsing fail.
                 */
                @Expose
                @SerializedName(value = "remainingDuration")
                var remainingDuration: Long? = null

                /**
                 * The pending flags come in ON/OFF pairs per feature (rear defroster, rear
                 * defogger, AC, driver and passenger seat ventilation). Each flag is an
                 * uninterpreted string.
                 */
                @Expose
                @SerializedName(value = "rDefrosterONPending")
                var rDefrosterONPending: String? = null

                @Expose
                @SerializedName(value = "rDefrosterOFFPending")
                var rDefrosterOFFPending: String? = null

                @Expose
                @SerializedName(value = "rDefoggerONPending")
                var rDefoggerONPending: String? = null

                @Expose
                @SerializedName(value = "rDefoggerOFFPending")
                var rDefoggerOFFPending: String? = null

                @Expose
                @SerializedName(value = "acONPending")
                var acOnPending: String? = null

                @Expose
                @SerializedName(value = "acOFFPending")
                var acOFFPending: String? = null

                @Expose
                @SerializedName(value = "fuel_type")
                var fuel_type: String? = null

                @Expose
                @SerializedName(value = "dSeatVentilationONPending")
                var frontDriverSeatVentilationONPending: String? = null

                @Expose
                @SerializedName(value = "pSeatVentilationONPending")
                var frontPassengerSeatVentilationONPending: String? = null

                /**
                 * The non-null Boolean compiles to a primitive field, so Gson skips an explicit
                 * JSON null. The value therefore stays true unless the reply sends false.
                 */
                @Expose
                @SerializedName(value = "displayCustAgreementPopup")
                var displayCustAgreement: Boolean =true

            }

        }

    }

}
