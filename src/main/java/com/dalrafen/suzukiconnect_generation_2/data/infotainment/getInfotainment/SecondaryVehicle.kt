/*
 * Holds one entry of the secondary vehicle list. Gson fills it from the JSON keys given by
 * SerializedName, and the Parcelable methods copy it across Android component boundaries. Compared
 * with PrimaryVehicle it adds pCustomerName and lacks the DCM, vehicle status and valet fields, so
 * its parcel layout is its own. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class SecondaryVehicle() : Parcelable {
    @SerializedName("CONTRACT_ID")
    @Expose
    var contractId: BigInteger? = null

    @SerializedName("P_CUSTOMER_NAME")
    @Expose
    var pCustomerName: String? = null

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

    @SerializedName("CNG_SUPPORT")
    @Expose
    var cngSupport: Int? = null

    @SerializedName("pendingOvSpdOp")
    @Expose
    var pendingOvSpdOp: String? = null

    @SerializedName("pendingSeatBeltOp")
    @Expose
    var pendingSeatBeltOp: String? = null

    @SerializedName("pendingOvSpdVal")
    @Expose
    var pendingOvSpdVal: Int? = null

    @SerializedName("vehicle_generic_img_url")
    @Expose
    var vehicleGenericImgUrl: String? = null

    // contractId is not carried through the parcel
    constructor(parcel: Parcel) : this() {
        // pCustomerName is read first because writeToParcel writes it first, and every later read
        // depends on that position.
        pCustomerName = parcel.readString()
        alertSettings = parcel.readParcelable(AlertSettings::class.java.classLoader)
        configSettings = parcel.readParcelable(ConfigSettings::class.java.classLoader)
        vrn = parcel.readString()
        brandCode = parcel.readString()
        fuelType = parcel.readString()
        deviceType = parcel.readString()
        // Nullable Ints go through readValue, so a null written by writeValue comes back as null,
        // and as? Int yields null for any other stored type.
        cngSupport = parcel.readValue(Int::class.java.classLoader) as? Int
        pendingOvSpdOp = parcel.readString()
        pendingSeatBeltOp = parcel.readString()
        pendingOvSpdVal = parcel.readValue(Int::class.java.classLoader) as? Int
        vehicleGenericImgUrl = parcel.readString()
    }

    /**
     * Each write here pairs with the read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pCustomerName)
        parcel.writeParcelable(alertSettings, flags)
        parcel.writeParcelable(configSettings, flags)
        parcel.writeString(vrn)
        parcel.writeString(brandCode)
        parcel.writeString(fuelType)
        parcel.writeString(deviceType)
        parcel.writeValue(cngSupport)
        parcel.writeString(pendingOvSpdOp)
        parcel.writeString(pendingSeatBeltOp)
        parcel.writeValue(pendingOvSpdVal)
        parcel.writeString(vehicleGenericImgUrl)
    }

    /**
     * Zero, because none of the parcelled fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR becomes the static CREATOR field Android needs. newArray returns
     * an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<SecondaryVehicle> {
        override fun createFromParcel(parcel: Parcel): SecondaryVehicle {
            return SecondaryVehicle(parcel)
        }

        override fun newArray(size: Int): Array<SecondaryVehicle?> {
            return arrayOfNulls(size)
        }
    }
}
