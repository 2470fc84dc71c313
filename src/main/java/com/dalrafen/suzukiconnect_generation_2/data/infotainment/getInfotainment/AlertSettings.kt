/*
 * Carries one nullable Int per alert type, which Gson fills from the upper-case JSON keys, and
 * lets the object pass between Android components as a Parcelable. Gson fills the fields after the
 * no-argument constructor runs. The Parcel constructor and writeToParcel copy all thirty-three
 * fields in one fixed order, and CREATOR is how Android rebuilds the object from that stream. A
 * key missing from the JSON leaves its field null, and that null survives parceling.
 */
package com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor leaves every field null; the Parcel constructor below starts from
 * it and then assigns the fields one by one.
 */
class AlertSettings() : Parcelable {

    @SerializedName("TOW_AWAY")
    @Expose
    var towAway: Int? = null

    @SerializedName("SVT")
    @Expose
    var svt: Int? = null

    @SerializedName("BCALL")
    @Expose
    var bcall: Int? = null

    @SerializedName("ECALL")
    @Expose
    var ecall: Int? = null

    @SerializedName("TRIP_START")
    @Expose
    var tripStart: Int? = null

    @SerializedName("TRIP_END")
    @Expose
    var tripEnd: Int? = null

    @SerializedName("SBOFF")
    @Expose
    var sboff: Int? = null

    @SerializedName("LIGHT_ON")
    @Expose
    var lightOn: Int? = null

    @SerializedName("HAZARD_LIGHT")
    @Expose
    var hazardLight: Int? = null

    @SerializedName("CARLOCK")
    @Expose
    var carlock: Int? = null

    @SerializedName("GEOFENCE")
    @Expose
    var geofence: Int? = null

    @SerializedName("ACIDLE")
    @Expose
    var acidle: Int? = null

    @SerializedName("SVT_IG")
    @Expose
    var svtIg: Int? = null

    @SerializedName("OSPEED")
    @Expose
    var ospeed: Int? = null

    @SerializedName("LOWFUEL")
    @Expose
    var lowfuel: Int? = null

    @SerializedName("AC_START")
    @Expose
    var acStart: Int? = null

    @SerializedName("AC_END")
    @Expose
    var acEnd: Int? = null

    @SerializedName("AC_TEMP_CHECK")
    @Expose
    var acTempCheck: Int? = null

    @SerializedName("AC_STATUS")
    @Expose
    var acStatus: Int? = null

    @SerializedName("AC_DEFROST")
    @Expose
    var acDefrost: Int? = null

    @SerializedName("AC_DEFOG")
    @Expose
    var acDefog: Int? = null

    @SerializedName("ALARM")
    @Expose
    var alarm: Int? = null

    @SerializedName("VALET")
    @Expose
    var valet: Int? = null

    @SerializedName("BATTERY_STATUS")
    @Expose
    var batteryStatus: Int? = null

    @SerializedName("LOW_RANGE")
    @Expose
    var lowRange: Int? = null
    @SerializedName("IMMOBILIZER")
    @Expose
    var immobilizer: Int? = null


    @SerializedName("TRUNKLOCK")
    @Expose
    var trunklock: Int? = null

    @SerializedName("POWERWINDOWCLOSE")
    @Expose
    var powerwindowclose: Int? = null

    @SerializedName("HORN")
    @Expose
    var horn: Int? = null

    @SerializedName("SUN_ROOF")
    @Expose
    var sunRoof: Int? = null

    @SerializedName("REAR_SEAT")
    @Expose
    var rearSeat: Int? = null

    /**
     * These two properties keep their upper-case Kotlin names; the JSON key still comes from
     * SerializedName, not from the property name.
     */
    @SerializedName("POWERWINDOWCLOSEFTOG3")
    @Expose
    var POWERWINDOWCLOSEFTOG3: Int? = null

    @SerializedName("PARKING_BRAKE_FTO_G3")
    @Expose
    var PARKING_BRAKE_FTO_G3: Int? = null

    /**
     * Reads values in exactly the order writeToParcel wrote them, because a Parcel stores no field
     * names; adding or moving a field on only one side shifts every later value into the wrong
     * property. The as? Int cast turns a stored null back into null, so towAway written as null
     * reads back as null and 1 reads back as 1, and a slot holding a non-Int also yields null
     * instead of throwing.
     */
    constructor(parcel: Parcel) : this() {
        towAway = parcel.readValue(Int::class.java.classLoader) as? Int
        svt = parcel.readValue(Int::class.java.classLoader) as? Int
        bcall = parcel.readValue(Int::class.java.classLoader) as? Int
        ecall = parcel.readValue(Int::class.java.classLoader) as? Int
        tripStart = parcel.readValue(Int::class.java.classLoader) as? Int
        tripEnd = parcel.readValue(Int::class.java.classLoader) as? Int
        sboff = parcel.readValue(Int::class.java.classLoader) as? Int
        lightOn = parcel.readValue(Int::class.java.classLoader) as? Int
        hazardLight = parcel.readValue(Int::class.java.classLoader) as? Int
        carlock = parcel.readValue(Int::class.java.classLoader) as? Int
        geofence = parcel.readValue(Int::class.java.classLoader) as? Int
        acidle = parcel.readValue(Int::class.java.classLoader) as? Int
        svtIg = parcel.readValue(Int::class.java.classLoader) as? Int
        ospeed = parcel.readValue(Int::class.java.classLoader) as? Int
        lowfuel = parcel.readValue(Int::class.java.classLoader) as? Int
        acStart = parcel.readValue(Int::class.java.classLoader) as? Int
        acEnd = parcel.readValue(Int::class.java.classLoader) as? Int
        acTempCheck = parcel.readValue(Int::class.java.classLoader) as? Int
        acStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        acDefrost = parcel.readValue(Int::class.java.classLoader) as? Int
        acDefog = parcel.readValue(Int::class.java.classLoader) as? Int
        alarm = parcel.readValue(Int::class.java.classLoader) as? Int
        valet = parcel.readValue(Int::class.java.classLoader) as? Int
        batteryStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        lowRange = parcel.readValue(Int::class.java.classLoader) as? Int
        immobilizer = parcel.readValue(Int::class.java.classLoader) as? Int
        trunklock = parcel.readValue(Int::class.java.classLoader) as? Int
        powerwindowclose = parcel.readValue(Int::class.java.classLoader) as? Int
        horn = parcel.readValue(Int::class.java.classLoader) as? Int
        sunRoof = parcel.readValue(Int::class.java.classLoader) as? Int
        rearSeat = parcel.readValue(Int::class.java.classLoader) as? Int
        POWERWINDOWCLOSEFTOG3 = parcel.readValue(Int::class.java.classLoader) as? Int
        PARKING_BRAKE_FTO_G3 = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * writeValue is used instead of writeInt because it writes a type tag first and so can record
     * null; flags is not consulted. A new field must go here and into the Parcel constructor at
     * the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(towAway)
        parcel.writeValue(svt)
        parcel.writeValue(bcall)
        parcel.writeValue(ecall)
        parcel.writeValue(tripStart)
        parcel.writeValue(tripEnd)
        parcel.writeValue(sboff)
        parcel.writeValue(lightOn)
        parcel.writeValue(hazardLight)
        parcel.writeValue(carlock)
        parcel.writeValue(geofence)
        parcel.writeValue(acidle)
        parcel.writeValue(svtIg)
        parcel.writeValue(ospeed)
        parcel.writeValue(lowfuel)
        parcel.writeValue(acStart)
        parcel.writeValue(acEnd)
        parcel.writeValue(acTempCheck)
        parcel.writeValue(acStatus)
        parcel.writeValue(acDefrost)
        parcel.writeValue(acDefog)
        parcel.writeValue(alarm)
        parcel.writeValue(valet)
        parcel.writeValue(batteryStatus)
        parcel.writeValue(lowRange)
        parcel.writeValue(immobilizer)
        parcel.writeValue(trunklock)
        parcel.writeValue(powerwindowclose)
        parcel.writeValue(horn)
        parcel.writeValue(sunRoof)
        parcel.writeValue(rearSeat)
        parcel.writeValue(POWERWINDOWCLOSEFTOG3)
        parcel.writeValue(PARKING_BRAKE_FTO_G3)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Kotlin exposes it as the static CREATOR field the Android framework
     * requires on every Parcelable; it rebuilds instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<AlertSettings> {
        override fun createFromParcel(parcel: Parcel): AlertSettings {
            return AlertSettings(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<AlertSettings?> {
            return arrayOfNulls(size)
        }
    }


}
