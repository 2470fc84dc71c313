/*
 * Gson model for a tracking-details reply, with an optional result and an error list. The result
 * holds message, title and a data object. That data object carries vehicle fields, a live trip
 * with GPS point lists, SVT display values, valet details and a large user_data block of status
 * values. Each field is bound to its JSON key by @SerializedName, so Kotlin names can change
 * freely but key strings must match the server exactly. Nested classes are plain mutable holders,
 * and the GPS type is shared by the live trip and user_data lists.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

class SVTDetailsResponse {

    /**
     * Stays null when the JSON has no result key, so every read must handle null.
     */
    @SerializedName("result")
    var result: Result? = null

    /**
     * Gson only writes keys present in the JSON, so when errors is absent this keeps its empty
     * ArrayList default.
     */
    @SerializedName("errors")
    var errorData: List<ErrorResponse.Error> = ArrayList()

    class Result {
        @SerializedName("data")
        @Expose
        var data: SVTDetailsData? = null

       @Expose
        @SerializedName("message")
        var message: String? = null
        @Expose
        @SerializedName("title")
        var title: String? = null

        class SVTDetailsData {
            @SerializedName("VRN")
            @Expose
            var vrn: String? = null


            @SerializedName("ROLE_ID")
            var roleIds: ArrayList<Int> = arrayListOf()


            @SerializedName("DEVICE_TYPE")
            var deviceType: String? = null


            @SerializedName("FUEL_TYPE")
            var fuelType: String? = null

            /**
             * Defaults to 0 instead of null when the key is missing, but an explicit JSON null
             * still sets it to null.
             */
            @SerializedName("CNG_SUPPORT")
            var cngSupport: Int? = 0

            @Expose
            @SerializedName("lut")
            var lut: String? = null

            @Expose
            @SerializedName("TRIP_STATUS")
            var tRIPSTATUS: String? = null

            @Expose
            @SerializedName("trip_id")
            var tripId: String? = null

            @Expose
            @SerializedName("liveTripDetails")
            var liveTripDetails: LiveTripDetails? = null

            @Expose
            @SerializedName("svtValues")
            var svtValues: SvtValues? = null

            // Populated only by deserialization; no public setter.
            @Expose
            @SerializedName("valetDetails")
            var valetDetails: ValetDetails? = null
                private set

            @Expose
            @SerializedName("user_data")
            var userData: UserData? = null

            class LiveTripDetails {
                @Expose
                @SerializedName("lineType")
                var trajectoryType: String? = null

                /**
                 * The one-letter key c binds to count, so renaming the property is harmless but
                 * editing the key string breaks the binding.
                 */
                @Expose
                @SerializedName("c")
                var count: Int? = null

                @Expose
                @SerializedName("tId")
                var tripId: String? = null

                /**
                 * JSON key isnts feeds this flag, and it stays null rather than false when absent.
                 */
                @Expose
                @SerializedName("isnts")
                var isNewTripStarted: Boolean? = null

                @Expose
                @SerializedName("GPS")
                var gpsCoordinates: List<GPS>? = null

                /**
                 * Decoded independently of the GPS list above, so either list may be null or empty
                 * while the other is filled.
                 */
                @Expose
                @SerializedName("latestGPS")
                var latestGPS: List<GPS>? = null
            }

            class SvtValues {
                @Expose
                @SerializedName("displayDisableButton")
                var displayDisableButton: String? = null

                @Expose
                @SerializedName("displayEnableButton")
                var displayEnableButton: String? = null

                @Expose
                @SerializedName("displayPopUp")
                var displayPopUp: String? = null

                /**
                 * The same key name also appears inside user_data, and the two values are parsed
                 * from different JSON objects and never merged.
                 */
                @Expose
                @SerializedName("tracking_event_type")
                var trackingEventType: String? = null

                /**
                 * Long rather than Int, and a non-numeric value here makes Gson fail the whole
                 * parse.
                 */
                @Expose
                @SerializedName("svtAlarmTimer")
                var svtAlarmTimer: Long? = null
            }

            /**
             * Holds the valetDetails object, with coordinates as Double and time_remng as Long.
             */
            class ValetDetails {
                @Expose
                @SerializedName("rdus")
                var rdus: Int? = null

                @Expose
                @SerializedName("c_lon")
                var cLon: Double? = null

                @Expose
                @SerializedName("c_lat")
                var cLat: Double? = null

                @Expose
                @SerializedName("time_remng")
                var timeRemng: Long? = null
            }

            /**
             * Most status values here stay raw Strings, and only the fields declared Int, Float or
             * Long are parsed as numbers.
             */
            class UserData {
                @Expose
                @SerializedName("trackingPending")
                var trackingPending: String? = null

                @Expose
                @SerializedName("msg")
                var msg: String? = null

                @Expose
                @SerializedName("fuel")
                var fuel: Int? = null

                @Expose
                @SerializedName("driving_range")
                var drivingRange: Int? = null

                @Expose
                @SerializedName("finderONPending")
                var finderONPending: String? = null

                @Expose
                @SerializedName("seatBelt_st")
                var seatBeltSt: String? = null

                @Expose
                @SerializedName("hzrd_st")
                var hzrdSt: String? = null

                @Expose
                @SerializedName("veh_tracking_st")
                var vehTrackingSt: String? = null

                @Expose
                @SerializedName("psgerDoorStatus")
                var psgerDoorStatus: String? = null

                @Expose
                @SerializedName("rldoorStatus")
                var rldoorStatus: String? = null

                @Expose
                @SerializedName("acOn_st")
                var acOnSt: String? = null

                @Expose
                @SerializedName("viewFlag")
                var viewFlag: String? = null

                @SerializedName("isRejectModeON")
                var isRejectModeON: Int? = null

                @Expose
                @SerializedName("lcsBlur")
                var lcsBlur: String? = null

                @Expose
                @SerializedName("tracking_event_type")
                var trackingEventType: String? = null

                /**
                 * Float, so a fractional speed from the JSON is kept, unlike the Int fields fuel
                 * and drvKm.
                 */
                @Expose
                @SerializedName("vehicleSpeed")
                var vehicleSpeed: Float? = null

                @Expose
                @SerializedName("svtAlertTime")
                var svtAlertTime: String? = null

                /**
                 * Uses the shared GPS type, the same as the liveTripDetails lists.
                 */
                @Expose
                @SerializedName("GPS")
                var gpsCoordinates: List<GPS>? = null

                @Expose
                @SerializedName("ignition_status")
                var ignitionStatus: String? = null

                @Expose
                @SerializedName("avrgSpeed")
                var avrgSpeed: String? = null

                @Expose
                @SerializedName("rrDoorStatus")
                var rrDoorStatus: String? = null

                @Expose
                @SerializedName("doorUnLockPending")
                var doorUnLockPending: String? = null

                @Expose
                @SerializedName("svtStopPending")
                var svtStopPending: String? = null

                @SerializedName("isSconnectStopped")
                var isSconnectStopped: Int? = null

                @Expose
                @SerializedName("doorlock_st")
                var doorlockSt: String? = null

                @Expose
                @SerializedName("lightONPending")
                var lightONPending: String? = null

                @Expose
                @SerializedName("trackingStatus")
                var trackingStatus: String? = null

                @Expose
                @SerializedName("mileage")
                var mileage: String? = null

                @Expose
                @SerializedName("top_view")
                var topView: String? = null

                @Expose
                @SerializedName("dcmdomat_st")
                var dcmdomatSt: String? = null

                /**
                 * Int, so a decimal value in the JSON makes Gson throw rather than truncate.
                 */
                @Expose
                @SerializedName("drv_km")
                var drvKm: Int? = null

                @Expose
                @SerializedName("prbrk_st")
                var prbrkSt: String? = null

                @Expose
                @SerializedName("svtAlarmTimer")
                var svtAlarmTimer: Long? = null

                @Expose
                @SerializedName("svtPending")
                var svtPending: String? = null

                @Expose
                @SerializedName("hazardOffPending")
                var hazardOffPending: String? = null

                @Expose
                @SerializedName("opendoor_st")
                var opendoorSt: String? = null

                @Expose
                @SerializedName("hoodStatus")
                var hoodStatus: String? = null

                @SerializedName("currentChargeLevel")
                var currentChargeLevel: String? = null

                @Expose
                @SerializedName("lightOFFPending")
                var lightOFFPending: String? = null

                @Expose
                @SerializedName("doorLockPending")
                var doorLockPending: String? = null

                /**
                 * The JSON key engineProhibit_St differs from the property name, so search by key
                 * when matching server fields.
                 */
                @SerializedName("engineProhibit_St")
                var engineProhibitStatus: String? = null

                @Expose
                @SerializedName("speedLimit")
                var speedLimit: Float? = null

                @Expose
                @SerializedName("drawerOpen")
                var drawerOpen: String? = null

                @SerializedName("lowFuelThreshold")
                @Expose
                var lowFuelThreshold: Int? = null

                @Expose
                @SerializedName("hazardOnTimer")
                var hazardOnTimer: Int? = null

                @Expose
                @SerializedName("svtStartPending")
                var svtStartPending: String? = null

                @Expose
                @SerializedName("batt_st")
                var battSt: String? = null

                @Expose
                @SerializedName("headlight_st")
                var headlightSt: String? = null

                /**
                 * drvDoorStatus_5 and drvDoorStatus_1 are separate keys with separate properties.
                 */
                @Expose
                @SerializedName("drvDoorStatus_5")
                var drvDoorStatus5: String? = null

                @Expose
                @SerializedName("trunkStatus")
                var trunkStatus: String? = null

                @Expose
                @SerializedName("drvDoorStatus_1")
                var drvDoorStatus1: String? = null
            }
        }

        // Nested in Result and shared by both GPS lists, and neither coordinate is marked @Expose.
        class GPS {
            @SerializedName("latitude")
            var latitude: Double? = null

            @SerializedName("longitude")
            var longitude: Double? = null
        }
    }
}
