/*
 * Holds three nullable option settings bound by Gson from their JSON keys, and lets them pass
 * through an Android Parcel. writeToParcel writes the three strings in a fixed order. The
 * secondary constructor, reached through CREATOR.createFromParcel, starts from the all-null
 * primary constructor and reads the strings back in that same order.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class optionSelectedDetails(
    @SerializedName(value = "defoggerOn_st")
    var   defoggerOn_st: String?=null,
    @SerializedName(value = "frontDriverSeatVentilation")
    var frontDriverSeatVentilation: String?=null,
    @SerializedName(value = "frontPassengerSeatVentilation")
    var   frontPassengerSeatVentilation: String?=null
):Parcelable
{
    override fun describeContents(): Int {
       return 0
    }

    // This order must match the reads in the parcel constructor; changing either side alone swaps
    // values between fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeString(defoggerOn_st)
       parcel.writeString(frontDriverSeatVentilation)
        parcel.writeString(frontPassengerSeatVentilation)

    }
companion object CREATOR : Parcelable.Creator<optionSelectedDetails> {
    override fun createFromParcel(parcel: Parcel): optionSelectedDetails {
        return optionSelectedDetails(parcel)
    }

    override fun newArray(size: Int): Array<optionSelectedDetails?> {
        return arrayOfNulls(size)
    }
}
    constructor(parcel: Parcel) : this() {
        defoggerOn_st = parcel.readString()
        frontDriverSeatVentilation = parcel.readString()
        frontPassengerSeatVentilation = parcel.readString()
    }
}
