/*
 * Holds the data block of a schedule listing response, filled by Gson from the annotated JSON
 * keys. Parcelling carries only the view flag and the schedule, role and health lists. The other
 * fields come back from a parcel as their defaults: null, or a new SeatVentilationData.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(

    @SerializedName("viewFlag")
    var viewFlag: String? = null,

    @SerializedName("remainingTimeToNxtSchedule")
    var remainingTimeToNxtSchedule: Long? = null,

    @SerializedName("displayCustAgreementPopup")
    var displayCustAgreementPopup: Boolean? = null,

    @SerializedName("seatVentullationData")
    var seatVentilationData: SeatVentilationData? = SeatVentilationData(),

    @SerializedName("VEHICLE_HEALTH_STATUS")
    var VEHICLE_HEALTH_STATUS: ArrayList<heathStatusDetails> = ArrayList(),

    @SerializedName("ROLE_Id")
    var ROLE_Id: ArrayList<Int> = ArrayList(),

    @SerializedName("schedules")
    var scheduleDetails: ArrayList<scheduleDetails>? = ArrayList()

):Parcelable {
    /**
     * Reads in the same order that writeToParcel writes. Each list arrives as element 0 of a
     * one-element array and is cast back without a type check.
     */
    constructor(parcel: Parcel) : this() {
        viewFlag = parcel.readString()
        scheduleDetails = parcel.readArray(Data::class.java.classLoader)?.get(0) as ArrayList<com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.scheduleDetails>?
        ROLE_Id = parcel.readArray(Int::class.java.classLoader)?.get(0) as ArrayList<Int>
        VEHICLE_HEALTH_STATUS =
            parcel.readArray(Data::class.java.classLoader)?.get(0) as ArrayList<heathStatusDetails>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(viewFlag)
        // Each list is wrapped in a one-element array, so a null schedule list is written as null
        // and read back as null.
        parcel.writeArray(arrayOf<ArrayList<scheduleDetails>?>(scheduleDetails))
        parcel.writeArray(arrayOf<ArrayList<Int>>(ROLE_Id))
        parcel.writeArray(arrayOf<ArrayList<heathStatusDetails>>(VEHICLE_HEALTH_STATUS))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through the static CREATOR field, which this named
     * companion supplies.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

}
