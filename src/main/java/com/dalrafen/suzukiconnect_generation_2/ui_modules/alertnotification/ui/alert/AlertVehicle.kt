/*
 * Holds one vehicle's alert data, with Gson annotations that map each property to a JSON key, and
 * carries it between Android components as a Parcelable. AlertVehicle parcels its identifier and
 * text fields and then nests an AlertSettings, written with writeParcelable and read back with
 * readParcelable, so the settings travel inside the vehicle's own parcel. A Parcel is a flat
 * stream with no field names, so in each class the writer and the reader must visit fields in the
 * same sequence. AlertSettings holds one nullable Int per alert or control key and uses writeValue
 * for each, so unset settings come back as null rather than 0.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * All nine properties are nullable vars, so the Parcel constructor can delegate to the no-argument
 * constructor and then fill them one at a time.
 */
class AlertVehicle(
    @Expose
    @SerializedName("CONTRACT_ID") var contractId: BigInteger?,
    @Expose
    @SerializedName("SELECTED_ID") var selectedId: Int?,
    @Expose
    @SerializedName("ALERT_SETTINGS") var alertSettings: AlertSettings?,
    @Expose
    @SerializedName("VRN") var vrn: String?,
    @Expose
    @SerializedName("BrandCode") var brandCode: String?,
    @Expose
    @SerializedName("P_CUSTOMER_NAME") var customerName: String?,
    @Expose
    @SerializedName("FUEL_TYPE") var fuelType: String?,
    @Expose
    @SerializedName("vehicle_image_url") var vehicleImageUrl: String?,
    @Expose
    @SerializedName("DEVICE_TYPE") var deviceType: String?
) : Parcelable {

    /**
     * selectedId starts at 0 and every other property at null. Gson uses a no-argument constructor
     * when a class has one, so a response that leaves out SELECTED_ID also leaves selectedId at 0.
     */
    constructor() : this(null, 0, null, null, null, null, null, null, null)

    /**
     * Starts from the no-argument defaults and then reads in the sequence writeToParcel wrote:
     * contractId, selectedId, five strings, then alertSettings. Reading out of step would give one
     * field's data to another or fail when a type marker does not match.
     */
    constructor(parcel: Parcel) : this() {
        // BigInteger is not a Parcel primitive, so writeValue stores it in Serializable form and
        // readValue rebuilds it; as? BigInteger gives null instead of throwing if something else
        // comes back.
        contractId = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger
        // readValue is matched by a writeValue, so a null selectedId comes back as null.
        selectedId = parcel.readValue(Int::class.java.classLoader) as? Int
        // writeString and readString carry null through, so each of these five strings stays null
        // if it was null when written.
        vrn = parcel.readString()
        brandCode = parcel.readString()
        customerName = parcel.readString()
        vehicleImageUrl = parcel.readString()
        deviceType = parcel.readString()
        // readParcelable reads the class name that writeParcelable stored and calls
        // AlertSettings.CREATOR; a settings object written as null comes back as null.
        alertSettings = parcel.readParcelable(AlertSettings::class.java.classLoader)
    }


    /**
     * flags is passed unchanged to the nested AlertSettings write at the end.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.apply {
            // writeValue records null as well, so the reader always finds one value here.
            writeValue(contractId)
            // writeValue records null as well, so later reads stay in step.
            writeValue(selectedId)
            // The Parcel constructor reads these five strings in this same order, so swapping two
            // lines here swaps those values on the receiving side, for example vrn would arrive in
            // brandCode.
            writeString(vrn)
            writeString(brandCode)
            writeString(customerName)
            writeString(vehicleImageUrl)
            writeString(deviceType)
            // AlertSettings is written last and read back last by the Parcel constructor.
            writeParcelable(alertSettings, flags)
        }
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives AlertVehicle the static CREATOR field that Android looks
     * up when it rebuilds an object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AlertVehicle> {
        override fun createFromParcel(parcel: Parcel): AlertVehicle {
            return AlertVehicle(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for callers that unparcel
         * arrays of vehicles.
         */
        override fun newArray(size: Int): Array<AlertVehicle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The no-argument primary constructor leaves all 43 settings null. Both Gson and
     * createFromParcel start from it, so a key missing from the JSON, or a value written as null,
     * stays null.
     */
    class AlertSettings() : Parcelable {
        @Expose @SerializedName("SVT") var svt: Int? = null
        @Expose @SerializedName("BCALL") var bcall: Int? = null
        @Expose @SerializedName("ECALL") var ecall: Int? = null
        @Expose @SerializedName("SBOFF") var sboff: Int? = null
        @Expose @SerializedName("ACIDLE") var acIdle: Int? = null
        @Expose @SerializedName("AC_END") var acEnd: Int? = null
        @Expose @SerializedName("OSPEED") var overSpeed: Int? = null
        @Expose @SerializedName("SVT_IG") var svtIgnition: Int? = null
        @Expose @SerializedName("AC_SHDL") var acSchedule: Int? = null
        @Expose @SerializedName("CARLOCK") var carLock: Int? = null
        @Expose @SerializedName("LOWBATT") var lowBattery: Int? = null
        @Expose @SerializedName("LOWBATTGEN1") var lowBatteryGen1: Int? = null
        @Expose @SerializedName("AC_START") var acStart: Int? = null
        @Expose @SerializedName("LOWFUEL") var lowFuel: Int? = null
        @Expose @SerializedName("LOWCNG") var lowCng: Int? = null
        @Expose @SerializedName("GEOFENCE") var geofence: Int? = null
        @Expose @SerializedName("LIGHT_ON") var lightOn: Int? = null
        @Expose @SerializedName("TOW_AWAY") var towAway: Int? = null
        @Expose @SerializedName("TRIP_END") var tripEnd: Int? = null
        @Expose @SerializedName("AC_STATUS") var acStatus: Int? = null
        @Expose @SerializedName("CHARGE_ON") var chargeOn: Int? = null
        @Expose @SerializedName("CHARGE_OFF") var chargeOff: Int? = null
        @Expose @SerializedName("TRIP_START") var tripStart: Int? = null
        @Expose @SerializedName("HAZARD_LIGHT") var hazardLight: Int? = null
        @Expose @SerializedName("AC_TEMP_CHECK") var acTempCheck: Int? = null
        @Expose @SerializedName("CHARGE_STATUS") var chargeStatus: Int? = null
        @Expose @SerializedName("PARKING_BRAKE") var parkingBrake: Int? = null
        @Expose @SerializedName("BATTERY_STATUS") var batteryStatus: Int? = null
        @Expose @SerializedName("ALARM") var alarm: Int? = null
        @Expose @SerializedName("VALET") var valet: Int? = null
        @Expose @SerializedName("AC_DEFOG") var acDefog: Int? = null
        @Expose @SerializedName("AC_DEFROST") var acDefrost: Int? = null
        @Expose @SerializedName("IMMOBILIZER") var immobilizer: Int? = null
        @Expose @SerializedName("LOW_RANGE") var lowRange: Int? = null
        @SerializedName("TRUNKLOCK") var trunkLock: Int? = null
        @SerializedName("POWERWINDOWCLOSE") var powerWindowClose: Int? = null
        @SerializedName("HORN") var horn: Int? = null
        @SerializedName("SUN_ROOF") var sunRoof: Int? = null
        @SerializedName("BONNET") var bonnet: Int? = null
        @SerializedName("REAR_SEAT") var rearSeat: Int? = null
        @SerializedName("POWERWINDOWCLOSEFTOG3") var powerWindowCloseFtog3: Int? = null
        @SerializedName("PARKING_BRAKE_FTO_G3") var parkingBrakeFtoG3: Int? = null
        /**
         * wallpaper is declared last but sits 31st in the parcel stream, right before acEnd.
         */
        @Expose @SerializedName("WALLPAPER") var wallpaper: Int? = null

        /**
         * The parameter order differs from the declaration order: lowRange is the 31st parameter
         * and immobilizer the 32nd, while the fields declare immobilizer first. Every parameter is
         * a non-null Int, so two swapped positional arguments still compile; named arguments avoid
         * this.
         */
        constructor(
            svt: Int, bcall: Int, ecall: Int, sboff: Int, acIdle: Int, acEnd: Int, overSpeed: Int,
            svtIgnition: Int, acSchedule: Int, carLock: Int, lowBattery: Int, acStart: Int, lowFuel: Int,
            geofence: Int, lightOn: Int, towAway: Int, tripEnd: Int, acStatus: Int, chargeOn: Int,
            chargeOff: Int, tripStart: Int, hazardLight: Int, acTempCheck: Int, chargeStatus: Int,
            parkingBrake: Int, batteryStatus: Int, alarm: Int, valet: Int, acDefog: Int, acDefrost: Int,
            lowRange: Int, immobilizer: Int, lowCng: Int, lowBatteryGen1: Int, trunkLock: Int,
            powerWindowClose: Int, horn: Int, sunRoof: Int, bonnet: Int, rearSeat: Int,
            powerWindowCloseFtog3: Int, parkingBrakeFtoG3: Int, wallpaper: Int
        ) : this() {
            // Delegating to this() first sets every field to null, and the assignments below then
            // replace all 43 with non-null values.
            this.svt = svt
            this.bcall = bcall
            this.ecall = ecall
            this.sboff = sboff
            this.acIdle = acIdle
            this.acEnd = acEnd
            this.overSpeed = overSpeed
            this.svtIgnition = svtIgnition
            this.acSchedule = acSchedule
            this.carLock = carLock
            this.lowBattery = lowBattery
            this.acStart = acStart
            this.lowFuel = lowFuel
            this.geofence = geofence
            this.lightOn = lightOn
            this.towAway = towAway
            this.tripEnd = tripEnd
            this.acStatus = acStatus
            this.chargeOn = chargeOn
            this.chargeOff = chargeOff
            this.tripStart = tripStart
            this.hazardLight = hazardLight
            this.acTempCheck = acTempCheck
            this.chargeStatus = chargeStatus
            this.parkingBrake = parkingBrake
            this.batteryStatus = batteryStatus
            this.alarm = alarm
            this.valet = valet
            this.acDefog = acDefog
            this.acDefrost = acDefrost
            this.lowRange = lowRange
            this.immobilizer = immobilizer
            this.lowCng = lowCng
            this.lowBatteryGen1 = lowBatteryGen1
            this.trunkLock = trunkLock
            this.powerWindowClose = powerWindowClose
            this.horn = horn
            this.sunRoof = sunRoof
            this.bonnet = bonnet
            this.rearSeat = rearSeat
            this.powerWindowCloseFtog3 = powerWindowCloseFtog3
            this.parkingBrakeFtoG3 = parkingBrakeFtoG3
            this.wallpaper = wallpaper
        }

        /**
         * Writes all 43 fields in the order shown.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The parcel order is not the declaration order. For example, acEnd is declared sixth
            // but written 32nd, after wallpaper. writeValue puts a type tag before each boxed Int
            // or null, which is what lets readValue return null for an unset setting.
            parcel.apply {
                writeValue(svt)
                writeValue(bcall)
                writeValue(ecall)
                writeValue(sboff)
                writeValue(acIdle)
                writeValue(overSpeed)
                writeValue(svtIgnition)
                writeValue(carLock)
                writeValue(lowFuel)
                writeValue(lowCng)
                writeValue(geofence)
                writeValue(lightOn)
                writeValue(towAway)
                writeValue(tripEnd)
                writeValue(tripStart)
                writeValue(hazardLight)
                writeValue(parkingBrake)
                writeValue(batteryStatus)
                writeValue(alarm)
                writeValue(valet)
                writeValue(immobilizer)
                writeValue(lowRange)
                writeValue(trunkLock)
                writeValue(powerWindowClose)
                writeValue(horn)
                writeValue(sunRoof)
                writeValue(bonnet)
                writeValue(rearSeat)
                writeValue(powerWindowCloseFtog3)
                writeValue(parkingBrakeFtoG3)
                writeValue(wallpaper)
                // From acEnd through acDefrost is the final run of twelve values; createFromParcel
                // switches to this run at the same point, right after wallpaper.
                writeValue(acEnd)
                writeValue(acSchedule)
                writeValue(lowBattery)
                writeValue(lowBatteryGen1)
                writeValue(acStart)
                writeValue(acStatus)
                writeValue(chargeOn)
                writeValue(chargeOff)
                writeValue(acTempCheck)
                writeValue(chargeStatus)
                writeValue(acDefog)
                writeValue(acDefrost)
            }
        }

        /**
         * Returns 0 because the settings hold only Int values and no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads the same 43 fields in exactly the order writeToParcel uses. Adding, removing or
         * reordering a field means changing both lists together.
         */
        companion object CREATOR : Parcelable.Creator<AlertSettings> {
            override fun createFromParcel(parcel: Parcel): AlertSettings {
                // Every field starts null from the no-argument constructor, and each is set only
                // by its own readValue below. as? Int turns a value that is not an Int into null
                // instead of throwing a ClassCastException.
                return AlertSettings().apply {
                    svt = parcel.readValue(Int::class.java.classLoader) as? Int
                    bcall = parcel.readValue(Int::class.java.classLoader) as? Int
                    ecall = parcel.readValue(Int::class.java.classLoader) as? Int
                    sboff = parcel.readValue(Int::class.java.classLoader) as? Int
                    acIdle = parcel.readValue(Int::class.java.classLoader) as? Int
                    overSpeed = parcel.readValue(Int::class.java.classLoader) as? Int
                    svtIgnition = parcel.readValue(Int::class.java.classLoader) as? Int
                    carLock = parcel.readValue(Int::class.java.classLoader) as? Int
                    lowFuel = parcel.readValue(Int::class.java.classLoader) as? Int
                    lowCng = parcel.readValue(Int::class.java.classLoader) as? Int
                    geofence = parcel.readValue(Int::class.java.classLoader) as? Int
                    lightOn = parcel.readValue(Int::class.java.classLoader) as? Int
                    towAway = parcel.readValue(Int::class.java.classLoader) as? Int
                    tripEnd = parcel.readValue(Int::class.java.classLoader) as? Int
                    tripStart = parcel.readValue(Int::class.java.classLoader) as? Int
                    hazardLight = parcel.readValue(Int::class.java.classLoader) as? Int
                    parkingBrake = parcel.readValue(Int::class.java.classLoader) as? Int
                    batteryStatus = parcel.readValue(Int::class.java.classLoader) as? Int
                    alarm = parcel.readValue(Int::class.java.classLoader) as? Int
                    valet = parcel.readValue(Int::class.java.classLoader) as? Int
                    immobilizer = parcel.readValue(Int::class.java.classLoader) as? Int
                    lowRange = parcel.readValue(Int::class.java.classLoader) as? Int
                    trunkLock = parcel.readValue(Int::class.java.classLoader) as? Int
                    powerWindowClose = parcel.readValue(Int::class.java.classLoader) as? Int
                    horn = parcel.readValue(Int::class.java.classLoader) as? Int
                    sunRoof = parcel.readValue(Int::class.java.classLoader) as? Int
                    bonnet = parcel.readValue(Int::class.java.classLoader) as? Int
                    rearSeat = parcel.readValue(Int::class.java.classLoader) as? Int
                    powerWindowCloseFtog3 = parcel.readValue(Int::class.java.classLoader) as? Int
                    parkingBrakeFtoG3 = parcel.readValue(Int::class.java.classLoader) as? Int
                    wallpaper = parcel.readValue(Int::class.java.classLoader) as? Int
                    // This line must stay directly after wallpaper, the same as acEnd in
                    // writeToParcel, or every later setting would shift by one place.
                    acEnd = parcel.readValue(Int::class.java.classLoader) as? Int
                    acSchedule = parcel.readValue(Int::class.java.classLoader) as? Int
                    lowBattery = parcel.readValue(Int::class.java.classLoader) as? Int
                    lowBatteryGen1 = parcel.readValue(Int::class.java.classLoader) as? Int
                    acStart = parcel.readValue(Int::class.java.classLoader) as? Int
                    acStatus = parcel.readValue(Int::class.java.classLoader) as? Int
                    chargeOn = parcel.readValue(Int::class.java.classLoader) as? Int
                    chargeOff = parcel.readValue(Int::class.java.classLoader) as? Int
                    acTempCheck = parcel.readValue(Int::class.java.classLoader) as? Int
                    chargeStatus = parcel.readValue(Int::class.java.classLoader) as? Int
                    acDefog = parcel.readValue(Int::class.java.classLoader) as? Int
                    acDefrost = parcel.readValue(Int::class.java.classLoader) as? Int

                }
            }

            /**
             * Returns a null-filled array of the requested size for unparceling arrays of
             * settings.
             */
            override fun newArray(size: Int): Array<AlertSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
