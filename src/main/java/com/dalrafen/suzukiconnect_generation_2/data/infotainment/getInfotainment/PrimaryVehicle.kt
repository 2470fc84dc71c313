/*
 * Holds one primary vehicle's record as Gson parses it from JSON, using the SerializedName keys,
 * and lets it be passed between Android components as a Parcelable. Gson fills the properties
 * after the no-argument constructor runs. writeToParcel flattens them in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The nested
 * AlertSettings and ConfigSettings objects travel as Parcelables of their own.
 */
package com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class PrimaryVehicle() : Parcelable {

    @SerializedName("CONTRACT_ID")
    @Expose
    var contractId: BigInteger? = null

    @SerializedName("ALERT_SETTINGS")
    @Expose
    var alertSettings: AlertSettings? = null

    @SerializedName("CONFIG_SETTINGS")
    @Expose
    var configSettings: ConfigSettings? = null

    @SerializedName("VRN")
    @Expose
    var vrn: String? = null

    @SerializedName("BrandCode")
    @Expose
    var brandCode: String? = null

    @SerializedName("FUEL_TYPE")
    @Expose
    var fuelType: String? = null

    @SerializedName("DEVICE_TYPE")
    @Expose
    var deviceType: String? = null

    /**
     * This is a nullable boxed Int, so a missing JSON key stays null rather than becoming zero.
     * That is why it is parcelled with writeValue and not writeInt.
     */
    @SerializedName("CNG_SUPPORT")
    @Expose
    var cngSupport: Int? = null

    @SerializedName("DCM_STATUS")
    @Expose
    var dcmStatus: String? = null

    @SerializedName("VEHICLE_STATUS")
    @Expose
    var vehicleStatus: String? = null

    @SerializedName("pendingOvSpdOp")
    @Expose
    var pendingOvSpdOp: String? = null

    @SerializedName("pendingSeatBeltOp")
    @Expose
    var pendingSeatBeltOp: String? = null

    @SerializedName("pendingValetStartOp")
    @Expose
    var pendingValetStartOp: String? = null

    @SerializedName("pendingValetStopOp")
    @Expose
    var pendingValetStopOp: String? = null

    @SerializedName("pendingOvSpdVal")
    @Expose
    var pendingOvSpdVal: Int? = null

    @SerializedName("vehicle_generic_img_url")
    @Expose
    var vehicleGenericImgUrl: String? = null

    // contractId is not carried through the parcel
    constructor(parcel: Parcel) : this() {
        alertSettings = parcel.readParcelable(AlertSettings::class.java.classLoader)
        configSettings = parcel.readParcelable(ConfigSettings::class.java.classLoader)
        vrn = parcel.readString()
        brandCode = parcel.readString()
        fuelType = parcel.readString()
        deviceType = parcel.readString()
        // readValue gives back null when null was written, and the safe cast also turns any value
        // that is not an Int into null instead of throwing.
        cngSupport = parcel.readValue(Int::class.java.classLoader) as? Int
        dcmStatus = parcel.readString()
        vehicleStatus = parcel.readString()
        pendingOvSpdOp = parcel.readString()
        pendingSeatBeltOp = parcel.readString()
        pendingValetStartOp = parcel.readString()
        pendingValetStopOp = parcel.readString()
        pendingOvSpdVal = parcel.readValue(Int::class.java.classLoader) as? Int
        vehicleGenericImgUrl = parcel.readString()
    }

    /**
     * The writes must match the reads in the Parcel constructor step for step. Adding, dropping or
     * swapping a field on one side only shifts every later read onto the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name before the contents, or a null marker, so a null
        // alertSettings comes back as null.
        parcel.writeParcelable(alertSettings, flags)
        parcel.writeParcelable(configSettings, flags)
        parcel.writeString(vrn)
        parcel.writeString(brandCode)
        parcel.writeString(fuelType)
        parcel.writeString(deviceType)
        parcel.writeValue(cngSupport)
        parcel.writeString(dcmStatus)
        parcel.writeString(vehicleStatus)
        parcel.writeString(pendingOvSpdOp)
        parcel.writeString(pendingSeatBeltOp)
        parcel.writeString(pendingValetStartOp)
        parcel.writeString(pendingValetStopOp)
        parcel.writeValue(pendingOvSpdVal)
        parcel.writeString(vehicleGenericImgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up to
     * rebuild instances, and it lets VehicleData pass the class name itself as a Creator.
     */
    companion object CREATOR : Parcelable.Creator<PrimaryVehicle> {
        override fun createFromParcel(parcel: Parcel): PrimaryVehicle {
            return PrimaryVehicle(parcel)
        }

        override fun newArray(size: Int): Array<PrimaryVehicle?> {
            return arrayOfNulls(size)
        }
    }

}
