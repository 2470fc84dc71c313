/*
 * Gson model of a vehicle settings reply, split into primary and secondary lists that share the
 * VehicleDetails shape. Each vehicle nests an AlertSettings block of nullable Int flags and a
 * ConfigSettings block of thresholds and schedule strings. All these classes have implicit no-arg
 * constructors. Gson therefore runs their field initializers and init block first, then overwrites
 * only the keys present in the JSON.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class SettingVehicleData {

    /**
     * Both lists start empty, so a reply missing either key gives an empty list rather than null;
     * an explicit JSON null is still written in by reflection.
     */
    @SerializedName("PRIMARY_VEHICLE_LIST")
    var primary_vehicle_list: ArrayList<VehicleDetails> = arrayListOf()

    @SerializedName("SECONDARY_VEHICLE_LIST")
    var secondary_vehicle_list: ArrayList<VehicleDetails> = arrayListOf()


    class VehicleDetails {
        @SerializedName("P_CUSTOMER_NAME")
        var P_CUSTOMER_NAME: String? = null

        @SerializedName("VRN")
        var VRN: String? = null

        @SerializedName("ALERT_SETTINGS")
        var alertSetting: AlertSettings? = null

        @SerializedName("CONFIG_SETTINGS")
        var configSetting: ConfigSettings? = null

        @SerializedName("vehicle_generic_img_url")
        var vehicleImageUrl: String? = null

        // The pending fields are strings, so Gson accepts JSON numbers or quoted text for them
        // alike.
        @SerializedName("pendingValetStopOp")
        var pendingValetStopOp: String? = null

        @SerializedName("pendingValetStartOp")
        var pendingValetStartOp: String? = null

        @SerializedName("pendingSeatBeltOp")
        var pendingSeatBeltOp: String? = null

        @SerializedName("pendingOvSpdVal")
        var pendingOvSpdVal: String? = null

        @SerializedName("pendingOvSpdOp")
        var pendingOvSpdOp: String? = null

        @SerializedName("FUEL_TYPE")
        var fuelType: String? = null

        @SerializedName("BrandCode")
        var brandCode: String? = null

        @SerializedName("DEVICE_TYPE")
        var DEVICE_TYPE: String? = null

        // BigInteger holds integers of any size, so ids beyond Long range still parse; a value
        // with a fraction or exponent fails with JsonSyntaxException.
        @SerializedName("CONTRACT_ID")
        var CONTRACT_ID: BigInteger? = null

        // Has no @SerializedName and defaults to false; nothing in this class sets it from the
        // list the entry arrived in.
        var isPrimary:Boolean = false
    }

    /**
     * Each flag is a nullable Int, so a missing key reads as null and can be told apart from a
     * sent 0; a fractional number fails to parse.
     */
    class AlertSettings {
        @SerializedName("AC_STATUS")
        var acStatus: Int? = null

        @SerializedName("IMMOBILIZER")
        var immobilizer: Int? = null

        @SerializedName("CHARGE_STATUS")
        var chargeStatus: Int? = null

        @SerializedName("BATTERY_STATUS")
        var leadBattery: Int? = null

        @SerializedName("ECALL")
        var eCall: Int? = null

        @SerializedName("BCALL")
        var bCall: Int? = null

        @SerializedName("OSPEED")
        var overSpeed: Int? = null

        @SerializedName("OSPEED_HIGHWAY")
        var overSpeedHighway: Int? = null

        @SerializedName("GEOFENCE")
        var geofence: Int? = null

        @SerializedName("SVT")
        var svt: Int? = null

        @SerializedName("SVT_IG")
        var svtIG: Int? = null

        @SerializedName("TRIP_START")
        var tripStart: Int? = null

        @SerializedName("TRIP_END")
        var tripEnd: Int? = null

        @SerializedName("LOW_RANGE")
        var lowRange: Int? = null

        @SerializedName("CHARGE_ON")
        var chargeOn: Int? = null

        @SerializedName("VALET")
        var valet: Int? = null

        @SerializedName("CHARGE_OFF")
        var chargeOff: Int? = null

        @SerializedName("WRECKER")
        var wrecker: Int? = null

        @SerializedName("AC_END")
        var acEnd: Int? = null

        @SerializedName("AC_SHDL")
        var acShdl: Int? = null

        @SerializedName("AC_TEMP_CHECK")
        var acTempCheck: Int? = null

        @SerializedName("AC_START")
        var acStart: Int? = null

        @SerializedName("ACIDLE")
        var acIdle: Int? = null

        @SerializedName("LIGHT_ON")
        var lightOn: Int? = null

        @SerializedName("SBOFF")
        var sbOff: Int? = null

        @SerializedName("HAZARD_LIGHT")
        var hazardLight: Int? = null

        @SerializedName("LOWBATT")
        var lowBattery: Int? = null

        @SerializedName("LOWBATTGEN1")
        var lOWBATTGEN1: Int? = null

        @SerializedName("BONNET")
        var bonnet: Int? = null

        @SerializedName("HORN")
        var horn: Int? = null

        @SerializedName("CARLOCK")
        var carunlock: Int? = null

        @SerializedName("ALARM")
        var alarm: Int? = null

        @SerializedName("LOWFUEL")
        var lowFuel: Int? = null

        @SerializedName("LOWCNG")
        var lowCng: Int? = null

        @SerializedName("SUN_ROOF")
        var sunRoof: Int? = null

        @SerializedName("TOW_AWAY")
        var towAway: Int? = null

        @SerializedName("REAR_SEAT")
        var rearSeat: Int? = null

        @SerializedName("PARKING_BRAKE")
        var parkingBraker: Int? = null

        @SerializedName("TRUNKLOCK")
        var trunkLock: Int? = null

        @SerializedName("PARKING_BRAKE_FTO_G3")
        var PARKING_BRAKE_FTO_G3: Int? = null

        @SerializedName("POWERWINDOWCLOSEFTOG3")
        var POWERWINDOWCLOSEFTOG3: Int? = null

        @SerializedName("POWERWINDOWCLOSE")
        var powerWindowClose: Int? = null

        @SerializedName("WALLPAPER")
        var wallpaper: Int? = null
    }

    class ConfigSettings {
        /**
         * The speed and SVT_IG values are strings, so Gson takes either JSON numbers or quoted
         * text for them and callers must parse them.
         */
        @SerializedName("OSPEED_NORMAL")
        var citySpeed: String? = null

        @SerializedName("OSPEED_HGHW")
        var highwaySpeed: String? = null

        @SerializedName("SVT_IG_DAYS")
        var svtIGDays: String? = null

        @SerializedName("SVT_IG_START")
        var svtStart: String? = null

        @SerializedName("SVT_IG_END")
        var svtEnd: String? = null

        @SerializedName("LOWFUEL")
        var lowFuel: Int? = null

        @SerializedName("LOWRANGE")
        var lowRange: Int? = null

        @SerializedName("LOWCNG")
        var lowCng: Int? = null

        @SerializedName("LOWBATT")
        var lowBattery: Int? = null

        /**
         * Runs before Gson fills the object, so lowFuel, lowRange, lowCng and lowBattery keep 20,
         * 50, 20 and 20 when the reply omits them; a reply with only LOWFUEL 15 gives lowFuel 15
         * and lowRange 50.
         */
        init {
            //default values
            lowFuel = 20
            lowRange = 50
            lowCng = 20
            lowBattery = 20
        }
    }
}
