/*
 * Models the vehicle block of the infotainment payload as plain Gson targets: vehicles are split
 * into primary and secondary lists, each VehicleDetails holding identity fields, pending command
 * values and two nested objects for alert switches and configured limits. None of these classes is
 * Parcelable. Each property receives the value of the JSON key named in its @SerializedName, so
 * the key string, not the Kotlin name, decides where a value lands.
 */
package com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment

import com.google.gson.annotations.SerializedName

import java.math.BigInteger
import java.util.ArrayList

class InfotainmentVehicleData {
    /**
     * Both lists start empty, so a payload that omits a key leaves an empty list rather than null
     * when Gson builds the object through its no-arg constructor.
     */
    @SerializedName("PRIMARY_VEHICLE_LIST")
    var primary_vehicle_list = ArrayList<VehicleDetails>()
    @SerializedName("SECONDARY_VEHICLE_LIST")
    var secondary_vehicle_list =  ArrayList<VehicleDetails>()

    /**
     * One vehicle entry; every JSON-mapped property is nullable and stays null when its key is
     * absent.
     */
    class VehicleDetails {
        // Parsed as BigInteger, so contract numbers beyond the Long range keep every digit.
        @SerializedName("CONTRACT_ID")
        var CONTRACT_ID: BigInteger? = null

        @SerializedName("BrandCode")
        var brandCode: String? = null

        @SerializedName("VRN")
        var VRN: String? = null
        @SerializedName("ALERT_SETTINGS")
        var alertSetting: AlertSettings? = null
        @SerializedName("CONFIG_SETTINGS")
        var configSetting: ConfigSettings? = null
        @SerializedName("DEVICE_TYPE")
        var DEVICE_TYPE: String? = null
        @SerializedName("isWallpaperApplicable")
        var isWallpaperApplicable: Int? = null
        @SerializedName("FUEL_TYPE")
        var fuelType: String? = null
        @SerializedName("P_CUSTOMER_NAME")
        var P_CUSTOMER_NAME: String? = null
        @SerializedName("vehicle_generic_img_url")
        var vehicleImageUrl: String? = null
        // The four pending operation fields and pendingOvSpdVal are stored as raw strings; nothing
        // here converts them.
        @SerializedName("pendingSeatBeltOp")
        var pendingSeatBeltOp: String? = null
        @SerializedName("pendingOvSpdOp")
        var pendingOvSpdOp: String? = null
        @SerializedName("pendingOvSpdVal")
        var pendingOvSpdVal: String? = null
        @SerializedName("pendingValetStartOp")
        var pendingValetStartOp: String? = null
        @SerializedName("pendingValetStopOp")
        var pendingValetStopOp: String? = null



        // Declares no JSON key and starts false; nothing in this class sets it.
        var isPrimary  = false

    }

    /**
     * One nullable Int per alert type; an absent key leaves null, which callers cannot tell apart
     * from a key sent as null.
     */
    class AlertSettings {
        @SerializedName("ACIDLE")
        var acIdle: Int? = null
        @SerializedName("BONNET")
        var bonnet: Int? = null
        @SerializedName("PARKING_BRAKE")
        var parkingBraker: Int? = null

        @SerializedName("GEOFENCE")
        var geofence: Int? = null
        @SerializedName("IMMOBILIZER")
        var immobilizer: Int? = null
        @SerializedName("REAR_SEAT")
        var rearSeat: Int? = null
        /**
         * The key CARLOCK fills carunlock, and BATTERY_STATUS below fills leadBattery; renaming
         * either property keeps the mapping, while changing the key string breaks it.
         */
        @SerializedName("CARLOCK")
        var carunlock: Int? = null


        @SerializedName("SBOFF")
        var sbOff: Int? = null

        @SerializedName("CHARGE_OFF")
        var chargeOff: Int? = null
        @SerializedName("CHARGE_ON")
        var chargeOn: Int? = null
        @SerializedName("VALET")
        var valet: Int? = null
        @SerializedName("AC_SHDL")
        var acShdl: Int? = null

        @SerializedName("CHARGE_STATUS")
        var chargeStatus: Int? = null
        @SerializedName("POWERWINDOWCLOSE")
        var powerWindowClose: Int? = null
        @SerializedName("LOWCNG")
        var lowCng: Int? = null
        @SerializedName("OSPEED")
        var overSpeed: Int? = null

        @SerializedName("OSPEED_HIGHWAY")
        var overSpeedHighway: Int? = null
        @SerializedName("TRUNKLOCK")
        var trunkLock: Int? = null
        @SerializedName("LOWBATT")
        var lowBattery: Int? = null
        @SerializedName("LOWFUEL")
        var lowFuel: Int? = null
        @SerializedName("LOW_RANGE")
        var lowRange: Int? = null
        @SerializedName("AC_TEMP_CHECK")
        var acTempCheck: Int? = null

        @SerializedName("WRECKER")
        var wrecker: Int? = null
        @SerializedName("TOW_AWAY")
        var towAway: Int? = null
        @SerializedName("BATTERY_STATUS")
        var leadBattery: Int? = null
        @SerializedName("SVT")
        var svt: Int? = null

        @SerializedName("SVT_IG")
        var svtIG: Int? = null
        @SerializedName("LIGHT_ON")
        var lightOn: Int? = null
        @SerializedName("HAZARD_LIGHT")
        var hazardLight: Int? = null
        @SerializedName("TRIP_START")
        var tripStart: Int? = null
        @SerializedName("TRIP_END")
        var tripEnd: Int? = null
        @SerializedName("AC_START")
        var acStart: Int? = null

        @SerializedName("AC_STATUS")
        var acStatus: Int? = null
        @SerializedName("AC_END")
        var acEnd: Int? = null
        @SerializedName("HORN")
        var horn: Int? = null
        @SerializedName("ALARM")
        var alarm: Int? = null
        @SerializedName("SUN_ROOF")
        var sunRoof: Int? = null
        @SerializedName("BCALL")
        var bCall: Int? = null
        @SerializedName("ECALL")
        var eCall: Int? = null
        @SerializedName("LOWBATTGEN1")
        var lOWBATTGEN1: Int?= null

    }

    /**
     * Thresholds here are Int with defaults, while the speed and SVT values stay as strings.
     */
    class ConfigSettings {
        @SerializedName("OSPEED_NORMAL")
        var citySpeed: String? = null
        @SerializedName("OSPEED_HGHW")
        var highwaySpeed: String? = null

        @SerializedName("SVT_IG_END")
        var svtEnd: String? = null
        @SerializedName("SVT_IG_START")
        var svtStart: String? = null

        @SerializedName("SVT_IG_DAYS")
        var svtIGDays: String? = null
        /**
         * Defaults survive only when the key is missing: a payload {"LOWFUEL":15} gives lowFuel 15
         * while lowRange keeps 50, and an explicit JSON null overwrites a default with null.
         */
        @SerializedName("LOWFUEL")
        var lowFuel: Int? = 20

        @SerializedName("LOWRANGE")
        var lowRange: Int? = 50

        @SerializedName("LOWCNG")
        var lowCng: Int? = 20

        @SerializedName("LOWBATT")
        var lowBattery: Int? = 20

    }

}
