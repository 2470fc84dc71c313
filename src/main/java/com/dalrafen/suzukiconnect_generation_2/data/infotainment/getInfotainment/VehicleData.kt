/*
 * Wraps the two vehicle lists found under PRIMARY_VEHICLE_LIST and SECONDARY_VEHICLE_LIST, and
 * parcels them by handing each element to its own Parcelable code.
 */
package com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VehicleData() : Parcelable {

    @SerializedName("PRIMARY_VEHICLE_LIST")
    @Expose
    var primaryVehicleList: List<PrimaryVehicle>? = null

    @SerializedName("SECONDARY_VEHICLE_LIST")
    @Expose
    var secondaryVehicleList: List<SecondaryVehicle>? = null

    constructor(parcel: Parcel) : this() {
        // Reads the lists in the order writeTypedList wrote them, with the companion objects
        // acting as the element Creators. A list written as null comes back null, not empty.
        primaryVehicleList = parcel.createTypedArrayList(PrimaryVehicle)
        secondaryVehicleList = parcel.createTypedArrayList(SecondaryVehicle)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(primaryVehicleList)
        parcel.writeTypedList(secondaryVehicleList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleData> {
        override fun createFromParcel(parcel: Parcel): VehicleData {
            return VehicleData(parcel)
        }

        override fun newArray(size: Int): Array<VehicleData?> {
            return arrayOfNulls(size)
        }
    }
}
