/*
 * Describes one app offered for the infotainment unit: Gson fills five nullable strings from their
 * JSON keys, and the Parcelable members copy the same five strings into and out of a Parcel so
 * Data can write the list with writeTypedList and rebuild it through CREATOR.
 */
package com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InfotainmentAppDetail(): Parcelable {

    @SerializedName("appName")
    @Expose
    var appName: String? = null

    @SerializedName("appDescription")
    @Expose
    var appDescription: String? = null

    @SerializedName("androidPackageName")
    @Expose
    var androidPackageName: String? = null

    @SerializedName("iosScheme")
    @Expose
    var iosScheme: String? = null

    @SerializedName("iosUrl")
    @Expose
    var iosUrl: String? = null

    /**
     * Reads the strings by position, so this order must match writeToParcel; a null written there
     * reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        appName = parcel.readString()
        appDescription = parcel.readString()
        androidPackageName = parcel.readString()
        iosScheme = parcel.readString()
        iosUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(appDescription)
        parcel.writeString(androidPackageName)
        parcel.writeString(iosScheme)
        parcel.writeString(iosUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Data passes this creator to createTypedArrayList; newArray only allocates null slots.
     */
    companion object CREATOR : Parcelable.Creator<InfotainmentAppDetail> {
        override fun createFromParcel(parcel: Parcel): InfotainmentAppDetail {
            return InfotainmentAppDetail(parcel)
        }

        override fun newArray(size: Int): Array<InfotainmentAppDetail?> {
            return arrayOfNulls(size)
        }
    }

}
