package com.dalrafen.suzukiconnect_generation_2.data.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import java.math.BigInteger

/**
 * Response body mapped by Gson from the dashboard call. Fields are filled by reflection, so the
 * defaults below only hold when a key is absent from the JSON. An explicit null in the JSON leaves
 * them null, even on non-null Kotlin types.
 */
class DashBoardResponse {
    @SerializedName("result")
    private var result: Result? = null

    /**
     * Defaults to an empty list, so callers can test for emptiness without a null check unless the
     * JSON sends "errors": null.
     */
    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = arrayListOf()

    /**
     * Throws NullPointerException when the body carried no "result" key, as on an error-only
     * response. Read getError() first in that case.
     */
    fun getResult(): Result = result!!

    fun setResult(result: Result) {
        this.result = result
    }

    fun getError(): List<ErrorResponse.Error> = errorData

    fun setError(errorData: List<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    class Result {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("data")
        var data: Data? = null
    }

    class Data {

        @SerializedName("msg")
        var msg: String? = null

        @SerializedName("responseCode")
        var responseCode: Int? = null

        @SerializedName("USER_DETAILS")
        @Expose
        var userDetails: UserDetails? = null
            /**
             * The private setter leaves Gson's reflective write to the field unaffected. Only
             * Kotlin callers are stopped from replacing it.
             */
            private set

        @Expose
        @SerializedName("svtInfo")
        var svtInfo: SvtInfo? = null
            private set

        @SerializedName("tkn")
        var tkn: String? = null

        @SerializedName("refresh_token")
        var refreshToken: String? = null

        /**
         * Stays false when the key is missing. A missing key and an explicit false cannot be told
         * apart.
         */
        @SerializedName("PARKING_VIEW_FLAG")
        var parkingViewFlag: Boolean = false

        @SerializedName("VEHICLE_HEALTH_STATUS")
        var vehicleHealthStatus: List<VehicleHealthStatus>? = null

        @SerializedName("DASHBOARD_DATA")
        var dashboardData: DashBoardData? = null

        /**
         * Non-null view of dashboardData. The getter throws if "DASHBOARD_DATA" was missing, so
         * use dashboardData wherever the key may be absent. The setter writes the same backing
         * field.
         */
        var dashBoardData: DashBoardData
            get() = dashboardData!!
            set(result) {
                this.dashboardData = result
            }
    }

    class DashBoardData {
        @SerializedName("trip_id")
        var tripId: String? = null

        @SerializedName("TRIP_STATUS")
        var tripStatus: String? = null

        @SerializedName("user_data")
        var vehicleData: UserData? = null

        @SerializedName("MPIN_SUPPORTED")
        var mPinSupported: Int? = null

        @SerializedName("lut")
        var lut: String? = null

        @SerializedName("sunsetDisplayPopup")
        var sunsetDisplayPopup: Int? = null

        @SerializedName("sunsetDisplayPopupMessage")
        var sunsetDisplayPopupMessage: String? = null

        @Expose
        @SerializedName("brandCode")
        var brandCode: String? = null

        @Expose
        @SerializedName("isFuelAllowed")
        var isFuelAllowed: Boolean? = null

        @Expose
        @SerializedName("isHeadLightAllowed")
        var isHeadLightAllowed: Boolean? = null
            private set

        @Expose
        @SerializedName("isACAllowed")
        var isACAllowed: Boolean? = null
            private set

        @SerializedName("FUEL_TYPE")
        var fuelType: String? = null

        /**
         * Starts as an empty list, so membership checks work without a null guard when the key is
         * absent.
         */
        @SerializedName("ROLE_ID")
        var roleIds: ArrayList<Int> = ArrayList()

        @SerializedName("DEVICE_TYPE")
        var deviceType: String? = null

        @Expose
        @SerializedName("CNG_SUPPORT")
        var isCNGSupported: Int? = null

        @Expose
        @SerializedName("valetStatus")
        var valetStatus: Int? = null

        @Expose
        @SerializedName("variantType")
        var variantType: Int? = null

        @Expose
        @SerializedName("valetDetails")
        var valetDetails: ValetDetails? = null
            private set

        class UserData {
            @SerializedName("bonnet_sts")
            var bonnet_sts: String? = null

            @SerializedName("sunroof_sts")
            var sunroof_sts: String? = null

            @SerializedName("charge_st")
            var charge_st: String? = null

            @SerializedName("chargerConnected_st")
            var chargerConnected_st: String? = null

            @SerializedName("remainingDuration")
            var remainingDuration: Int? = null

            @SerializedName("acOn_st")
            var acOnStatus: String? = null

            @SerializedName("opendoor_st")
            var openDoorStatus: String? = null

            @SerializedName("defrosterOn_st")
            var deFrosterOnState: String? = null

            @SerializedName("batt_st")
            var batteryStatus: String? = null

            @SerializedName("headlight_st")
            var headLightStatus: String? = null

            @SerializedName("prbrk_st")
            var parkingBrkStatus: String? = null

            @SerializedName("hzrd_st")
            var hazardStatus: String? = null

            @SerializedName("seatBelt_st")
            var seatBeltStatus: String? = null

            @SerializedName("batt_val")
            var batteryValue: String? = null

            @SerializedName("doorlock_st")
            var doorLockStatus: String? = null

            @SerializedName("engineProhibit_St")
            var engineProhibitStatus: String? = null

            @SerializedName("hoodStatus")
            var hoodStatus: String? = null

            @SerializedName("rEngineOn_st")
            var rEngineOnStatus: String? = null

            @SerializedName("message")
            var messages: ArrayList<String> = ArrayList()

            @SerializedName("mileage")
            var mileage: String? = null

            @SerializedName("alarmOn_st")
            var alarmOnStatus: String? = null

            @SerializedName("ignition_status")
            var ignitionStatus: String? = null

            @SerializedName("defoggerOn_st")
            var deFoggerOnState: String? = null

            @SerializedName("remainingChargingTime")
            var remainingChargingTime: String? = null

            @SerializedName("drvDoorStatus_5")
            var drvDoorStatus_5: String? = null

            @SerializedName("drv_km")
            var drivingKm: Double? = null

            @SerializedName("batteryStatusPending")
            var batteryStatusPending: String? = null

            @SerializedName("msg")
            var msg: String? = null

            /**
             * -1 marks a fuel level that was never sent, kept apart from a real 0.
             */
            @SerializedName("fuel")
            var fuel: Int? = -1

            /**
             * Copied from fuel's initial value at construction, so it is -1 too. Gson writes the
             * JSON value afterwards, and a later change to fuel does not carry over.
             */
            @SerializedName("fuel_cng")
            var fuelCng: Int? = fuel

            @SerializedName("hornONPending")
            var hornONPending: String? = null

            @SerializedName("alarmONPending")
            var alarmONPending: String? = null

            @SerializedName("alarmOFFPending")
            var alarmOFFPending: String? = null

            @SerializedName("currentChargeLevel")
            var currentChargeLevel: String? = null

            @SerializedName("first309EFlag")
            var first309EFlag: Boolean? = null

            @SerializedName("isRejectModeON")
            var isRejectModeON: Int? = null

            @SerializedName("lowBatteryThreshold")
            var lowBatteryThreshold: Int? = null

            @SerializedName("powerWindowInfo")
            var powerWindowInfo: String? = null

            @SerializedName("powerWindowClosePending")
            var powerWindowClosePending: String? = null

            @SerializedName("rldoorStatus")
            var rlDoorStatus: String? = null

            @SerializedName("rrDoorStatus")
            var rrDoorStatus: String? = null

            @SerializedName("drvDoorStatus_1")
            var drvDoorStatus_1: String? = null

            @SerializedName("bDoorLockStatus")
            var bDoorLockStatus: String? = null

            @SerializedName("otherDoorStatus")
            var otherDoorStatus: String? = null

            @SerializedName("trunkInfo")
            var trunkInfo: String? = null

            @SerializedName("trunkLockPending")
            var trunkLockPending: String? = null

            @SerializedName("trunkUnlockPending")
            var trunkUnlockPending: String? = null

            @SerializedName("hornOnTimer")
            var hornOnTimer: Int? = null

            @SerializedName("alarmTimer")
            var alarmTimer: Int? = null

            @SerializedName("lcsBlur")
            var lcsBlur: String? = null

            @SerializedName("hornInfo")
            var hornInfo: String? = null

            @SerializedName("trunkStatus")
            var trunkStatus: String? = null

            @Expose
            @SerializedName("trackingPending")
            var trackingPending: String? = null

            @Expose
            @SerializedName("tracking_event_type")
            var trackingEventType: String? = null

            @Expose
            @SerializedName("veh_tracking_st")
            var vehTrackingSt: String? = null

            @Expose
            @SerializedName("trackingStatus")
            var trackingStatus: String? = null

            @SerializedName("svtPending")
            var svtPending: String? = null

            /**
             * Float rather than Float?, so a missing speed reads as 0 and cannot be told apart
             * from a stationary reading.
             */
            @SerializedName("speedLimit")
            var speedLimit: Float = 0.toFloat()

            @SerializedName("vehicleSpeed")
            var vehicleSpeed: Float = 0.toFloat()

            /**
             * The pending-state strings below default to "UNKNOWN" rather than null, so an absent
             * key gives a readable state. Comparisons should allow for that value.
             */
            @SerializedName("doorLockPending")
            var doorLockPending: String? = "UNKNOWN"

            @SerializedName("doorUnLockPending")
            var doorUnLockPending: String? = "UNKNOWN"

            @SerializedName("lightONPending")
            var lightONPending: String? = "UNKNOWN"

            @SerializedName("lightOFFPending")
            var lightOFFPending: String? = "UNKNOWN"

            @SerializedName("finderONPending")
            var finderONPending: String? = "UNKNOWN"

            @SerializedName("dcmdomat_st")
            var dcmDomatStatus: String? = "UNKNOWN"

            @SerializedName("hazardOffPending")
            var hazardOffPending: String? = "UNKNOWN"

            /**
             * The thresholds and range default to 0 when absent. A zero threshold compared with a
             * level never trips below it.
             */
            @SerializedName("lowFuelThreshold")
            var lowFuelThreshold: Int? = 0

            @SerializedName("lowCNGThreshold")
            var lowCNGThreshold: Int? = 0

            @SerializedName("driving_range")
            var drivingRange: Int? = 0

            @SerializedName("rangeThreshold")
            var rangeThreshold: Int? = 0

            @SerializedName("isSconnectStopped")
            var isSconnectStopped: Int? = null

            /**
             * "-1" marks an absent speed statistic. It is kept as a string, so convert it before
             * doing any arithmetic.
             */
            @SerializedName("avrgSpeed")
            var avrgSpeed: String? = "-1"

            @SerializedName("maxRdSpeed")
            var maxRdSpeed: String? = "-1"

            @SerializedName("viewFlag")
            var viewFlag: String? = null

            @SerializedName("drawerOpen")
            var drawerOpen: String? = "0"

            @SerializedName("top_view")
            var topView: String? = "0"

            @SerializedName("psgerDoorStatus")
            var psgerDoorStatus: String? = null

            /**
             * Primitive Long, so a missing timer reads as 0.
             */
            @SerializedName("doorLockTimer")
            var doorLockTimer: Long = 0

            @SerializedName("doorUnlockTimer")
            var doorUnlockTimer: Long = 0

            @SerializedName("pwlArea")
            var pwlArea: Int? = null

            @SerializedName("pwrArea")
            var pwrArea: Int? = null

            @SerializedName("pwpArea")
            var pwpArea: Int? = null

            @SerializedName("pwdArea")
            var pwdArea: Int? = null

            /**
             * Coordinates arrive as strings and must be parsed before any numeric use. The list
             * defaults to empty when absent.
             */
            @SerializedName("GPS")
            var gpsCoordinates: List<GPS> = arrayListOf()

            @SerializedName("latestGPS")
            var latestGPS: List<GPS> = arrayListOf()

            /**
             * Starts at 0 rather than null. It can still become null if the JSON sends null
             * explicitly.
             */
            @SerializedName("hazardOnTimer")
            var hazardOnTimer: Long? = 0L

            /**
             * Empty by default, so it can be iterated without a null check when the key is
             * missing.
             */
            @SerializedName("pendingAlertDetails")
            var pendingAlertMessages: ArrayList<String> = ArrayList()
        }

        /**
         * Every field here is nullable, and each one may be absent on its own. Check each field
         * before using it.
         */
        class ValetDetails {
            @Expose
            @SerializedName("time_remng")
            var timeRemng: Long? = null

            @Expose
            @SerializedName("rdus")
            var rdus: Int? = null

            @Expose
            @SerializedName("c_lat")
            var cLat: Double? = null

            @Expose
            @SerializedName("c_lon")
            var cLon: Double? = null
        }
    }

    /**
     * Latitude and longitude are strings and may be null. They are parsed only by callers.
     */
    class GPS {

        @SerializedName("latitude")
        var latitude: String? = null

        @SerializedName("longitude")
        var longitude: String? = null
    }


    class UserDetails {

        @SerializedName("PROFILE_PIC")
        @Expose
        var profilePic: String? = null
            private set

        @SerializedName("image_tag")
        var imageTag: Int? = null

        @Expose
        @SerializedName("PROFILE_PIC_REF")
        var profilePicRef: String? = null
            private set

        @SerializedName("img_updated_date")
        var imgUpdatedDate: String? = null
    }

    /**
     * The list can hold several entries or none, and the field is null when the key is missing.
     */
    class VehicleHealthStatus {
        @SerializedName("healthStatus")
        var healthStatus: Int? = null

        @SerializedName("smartBatteryHealthStatus")
        var smartBatteryHealthStatus: Int? = null

        @SerializedName("oilPressureHealthStatus")
        var oilPressureHealthStatus: Int? = null

        @SerializedName("tyrePressureHealthStatus")
        var tyrePressureHealthStatus: Int? = null

        @SerializedName("lastUpdatedTime")
        var lastUpdatedTime: String? = null
    }

    class SvtInfo {

        /**
         * BigInteger keeps the whole number, so a value wider than Long parses without overflow.
         * Gson also accepts it from a numeric string.
         */
        @Expose
        @SerializedName("contractID")
        var contractID: BigInteger? = null
            private set

        @Expose
        @SerializedName("VRN")
        var vrn: String? = null
            private set

        @Expose
        @SerializedName("eventType")
        var eventType: String? = null
            private set

        @Expose
        @SerializedName("messageDate")
        var messageDate: String? = null
            private set

        @Expose
        @SerializedName("address")
        var address: String? = null
            private set

        /**
         * Same JSON key as DashBoardData.deviceType, but a separate field. The two values are not
         * kept in step.
         */
        @SerializedName("DEVICE_TYPE")
        var deviceType: String? = null
    }

}
