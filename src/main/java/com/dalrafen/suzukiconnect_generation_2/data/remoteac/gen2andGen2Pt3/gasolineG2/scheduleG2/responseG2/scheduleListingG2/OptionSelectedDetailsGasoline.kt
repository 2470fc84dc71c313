/*
 * Holds three optional string settings from a schedule listing response, filled by Gson through
 * the serialized names. As a Parcelable, it can be passed between Android components.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OptionSelectedDetailsGasoline(

    @SerializedName("defoggerOn_st")
    var defoggerOn_st: String? = null,

    @SerializedName("frontDriverSeatVentilation")
    var frontDriverSeatVentilation: String? = null,

    @SerializedName("frontPassengerSeatVentilation")
    var frontPassengerSeatVentilation: String? = null

) : Parcelable {
    /**
     * Reads the three strings in the same order that writeToParcel writes them. If the order
     * changes in only one of the two places, the values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        defoggerOn_st = parcel.readString()
        frontDriverSeatVentilation = parcel.readString()
        frontPassengerSeatVentilation = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defoggerOn_st)
        parcel.writeString(frontDriverSeatVentilation)
        parcel.writeString(frontPassengerSeatVentilation)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel. createFromParcel passes
     * the work to the Parcel constructor above.
     */
    companion object CREATOR : Parcelable.Creator<OptionSelectedDetailsGasoline> {
        override fun createFromParcel(parcel: Parcel): OptionSelectedDetailsGasoline {
            return OptionSelectedDetailsGasoline(parcel)
        }

        override fun newArray(size: Int): Array<OptionSelectedDetailsGasoline?> {
            return arrayOfNulls(size)
        }
    }

}
