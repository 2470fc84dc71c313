/*
 * Gson record holding one nullable Int selection value per alert key.
 * AlertUtil.setOptionalSettingData writes these values by alert code, and its log lines print them
 * through toString. Every field starts null, so a key missing from the JSON, or one that AlertUtil
 * never sets, stays null. Most properties share the name of their JSON key, but a few are bound to
 * a differently named key.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser

import com.google.gson.annotations.SerializedName

class AlertSetting {
    @SerializedName("ACIDLE")
    var ACIDLE: Int?= null

    @SerializedName("AC_END")
    var AC_END: Int?= null

    @SerializedName("AC_SHDL")
    var AC_SHDL: Int?= null

    @SerializedName("AC_START")
    var AC_START: Int?= null

    @SerializedName("AC_STATUS")
    var AC_STATUS: Int?= null

    @SerializedName("AC_TEMP_CHECK")
    var AC_TEMP_CHECK: Int?= null

    @SerializedName("ALARM")
    var ALARM: Int?= null

    @SerializedName("BCALL")
    var BCALL: Int?= null

    @SerializedName("BONNET")
    var BONNET: Int?= null

    /**
     * Bound to JSON key CARLOCK despite the property name. AlertUtil also sets this field for
     * alert code CARLOCK, so that key string and that branch must change together.
     */
    @SerializedName("CARLOCK")
    var CARUNLOCK: Int?= null

    @SerializedName("CHARGE_OFF")
    var CHARGE_OFF: Int?= null

    @SerializedName("CHARGE_ON")
    var CHARGE_ON: Int?= null

    @SerializedName("CHARGE_STATUS")
    var CHARGE_STATUS: Int?= null

    @SerializedName("ECALL")
    var ECALL: Int?= null

    @SerializedName("GEOFENCE")
    var GEOFENCE: Int?= null

    @SerializedName("HAZARD_LIGHT")
    var HAZARD_LIGHT: Int?= null

    @SerializedName("HORN")
    var HORN: Int?= null

    /**
     * No AlertUtil branch writes this field, so it holds only what Gson read.
     */
    @SerializedName("IMMOBILIZER")
    var IMMOBILIZER: Int?= null

    /**
     * Key BATTERY_STATUS fills LEAD_BATTERY, and AlertUtil sets it for code BATTERY_STATUS; the
     * code "Lead Battery" writes LOWBATTGEN1 instead.
     */
    @SerializedName("BATTERY_STATUS")
    var LEAD_BATTERY: Int?= null

    @SerializedName("LIGHT_ON")
    var LIGHT_ON: Int?= null

    @SerializedName("LOWBATT")
    var LOWBATT: Int?= null

    @SerializedName("LOWBATTGEN1")
    var LOWBATTGEN1: Int?= null

    @SerializedName("LOWCNG")
    var LOWCNG: Int?= null

    @SerializedName("LOWFUEL")
    var LOWFUEL: Int?= null

    /**
     * The underscored key LOW_RANGE fills LOWRANGE, and AlertUtil matches the same underscored
     * code.
     */
    @SerializedName("LOW_RANGE")
    var LOWRANGE: Int?= null

    @SerializedName("OSPEED")
    var OSPEED: Int?= null

    @SerializedName("PARKING_BRAKE")
    var PARKING_BRAKE: Int?= null

    @SerializedName("PARKING_BRAKE_FTO_G3")
    var PARKING_BRAKE_FTO_G3: Int?= null

    @SerializedName("POWERWINDOWCLOSE")
    var POWERWINDOWCLOSE: Int?= null

    @SerializedName("POWERWINDOWCLOSEFTOG3")
    var POWERWINDOWCLOSEFTOG3: Int?= null

    @SerializedName("REAR_SEAT")
    var REAR_SEAT: Int?= null

    @SerializedName("SBOFF")
    var SBOFF: Int?= null

    @SerializedName("SUN_ROOF")
    var SUN_ROOF: Int?= null

    @SerializedName("SVT")
    var SVT: Int?= null

    @SerializedName("SVT_IG")
    var SVT_IG: Int?= null

    @SerializedName("TOW_AWAY")
    var TOW_AWAY: Int?= null

    @SerializedName("TRIP_END")
    var TRIP_END: Int?= null

    @SerializedName("TRIP_START")
    var TRIP_START: Int?= null

    @SerializedName("TRUNKLOCK")
    var TRUNKLOCK: Int?= null

    @SerializedName("VALET")
    var VALET: Int?= null

    @SerializedName("WALLPAPER")
    var WALLPAPER: Int?= null

    /**
     * Builds one log string by plain concatenation with no separator between entries, so values
     * run into the next label, e.g. ACIDLE 1 and BCALL null give "ACIDLE : 1BCALL : null". Unset
     * fields print as null. Labels use property names such as CARUNLOCK, LEAD_BATTERY and LOWRANGE
     * rather than JSON keys. PARKING_BRAKE, PARKING_BRAKE_FTO_G3 and POWERWINDOWCLOSEFTOG3 are not
     * part of this string, so their values never show in AlertUtil's logs.
     */
    override fun toString(): String {
        return "////*****AlertSetting*****////" +
                "ACIDLE" + " : " + ACIDLE +
                "BCALL" + " : " + BCALL +
                "CARUNLOCK" + " : " + CARUNLOCK +
                "ECALL" + " : " + ECALL +
                "GEOFENCE" + " : " + GEOFENCE +
                "HAZARD_LIGHT" + " : " + HAZARD_LIGHT +
                "LIGHT_ON" + " : " + LIGHT_ON +
                "LOWFUEL" + " : " + LOWFUEL +
                "LOWCNG" + " : " + LOWCNG +
                "LOWBATT" + " : " + LOWBATT +
                "LOWRANGE" + " : " + LOWRANGE+
                "AC_END" + " : " + AC_END +
                "AC_SHDL" + " : " + AC_SHDL +
                "AC_START" + " : " + AC_START +
                "AC_STATUS" + " : " + AC_STATUS +
                "AC_TEMP_CHECK" + " : " + AC_TEMP_CHECK +
                "CHARGE_OFF" + " : " + CHARGE_OFF +
                "CHARGE_ON" + " : " + CHARGE_ON +
                "CHARGE_STATUS" + " : " + CHARGE_STATUS +
                "LEAD_BATTERY" + " : " + LEAD_BATTERY +
                "ALARM" + " : " + ALARM +
                "VALET" + " : " + VALET +
                "TRIP_END" + " : " + TRIP_END +
                "TRIP_START" + " : " + TRIP_START +
                "IMMOBILIZER" + " : " + IMMOBILIZER +
                "TOW_AWAY" + " : " + TOW_AWAY +
                "OSPEED" + " : " + OSPEED +
                "SBOFF" + " : " + SBOFF +
                "SVT" + " : " + SVT +
                "SVT_IG" + " : " + SVT_IG +
                "LOWBATTGEN1" + " : " + LOWBATTGEN1+
                "TRUNKLOCK" + " : " + TRUNKLOCK +
                "POWERWINDOWCLOSE" + " : " + POWERWINDOWCLOSE +
                "HORN" + " : " + HORN +
                "SUN_ROOF" + " : " + SUN_ROOF +
                "BONNET" + " : " + BONNET +
                "REAR_SEAT" + " : " + REAR_SEAT +
                "WALLPAPER" + " : " + WALLPAPER;
    }
}
