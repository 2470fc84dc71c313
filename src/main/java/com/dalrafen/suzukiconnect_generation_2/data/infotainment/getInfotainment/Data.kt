/*
 * Carries the payload of an infotainment lookup: Gson fills the five annotated properties from
 * their JSON keys, and Parcelable support lets the object pass between Android components, with
 * the Parcel constructor reading fields back in the same order writeToParcel writes them.
 */
package com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class Data() :Parcelable{

    @SerializedName("user_id")
    @Expose
    var userId: Long? = null

    @SerializedName("infotainmentAppDetails")
    @Expose
    var infotainmentAppDetails: List<InfotainmentAppDetail>? = null

    @SerializedName("VEHICLE_DATA")
    @Expose
    var vehicleData: InfotainmentVehicleData? = null

    @SerializedName("ROLE_ID")
    @Expose
    var roleId: List<Int>? = null

    @SerializedName("selectedContractId")
    @Expose
    var selectedContractId: BigInteger? = null

    /**
     * Rebuilds from a Parcel; only userId and the app list are restored, so vehicleData, roleId
     * and selectedContractId stay null on the copy.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readValue(Long::class.java.classLoader) as? Long
        infotainmentAppDetails = parcel.createTypedArrayList(InfotainmentAppDetail.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(userId)
        parcel.writeTypedList(infotainmentAppDetails)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }


}
