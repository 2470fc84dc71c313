/*
 * Holds nine settings that Gson reads from upper-case JSON keys: four nullable Ints and five
 * nullable Strings, kept exactly as received with no parsing. As a Parcelable, its Parcel
 * constructor and writeToParcel must share one field order.
 */
package com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConfigSettings() : Parcelable {
    @SerializedName("LOWCNG")
    @Expose
    var lowcng: Int? = null

    @SerializedName("LOWBATT")
    @Expose
    var lowbatt: Int? = null

    @SerializedName("LOWFUEL")
    @Expose
    var lowfuel: Int? = null

    @SerializedName("LOWRANGE")
    @Expose
    var lowrange: Int? = null

    /**
     * These values stay as String; nothing in this class converts them to numbers or times, so
     * callers have to parse them.
     */
    @SerializedName("SVT_IG_END")
    @Expose
    var svtIgEnd: String? = null

    @SerializedName("OSPEED_HGHW")
    @Expose
    var ospeedHghw: String? = null

    @SerializedName("SVT_IG_DAYS")
    @Expose
    var svtIgDays: String? = null


    @SerializedName("SVT_IG_START")
    @Expose
    var svtIgStart: String? = null

    @SerializedName("OSPEED_NORMAL")
    @Expose
    var ospeedNormal: String? = null

    /**
     * Reads the four Ints with readValue and then the five Strings with readString, matching
     * writeToParcel exactly; reading a readValue slot with readString, or the reverse, would
     * misread the rest of the stream.
     */
    constructor(parcel: Parcel) : this() {
        lowcng = parcel.readValue(Int::class.java.classLoader) as? Int
        lowbatt = parcel.readValue(Int::class.java.classLoader) as? Int
        lowfuel = parcel.readValue(Int::class.java.classLoader) as? Int
        lowrange = parcel.readValue(Int::class.java.classLoader) as? Int
        svtIgEnd = parcel.readString()
        ospeedHghw = parcel.readString()
        svtIgDays = parcel.readString()
        svtIgStart = parcel.readString()
        ospeedNormal = parcel.readString()
    }

    /**
     * The Ints go through writeValue so that null survives the round trip, and writeString also
     * accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(lowcng)
        parcel.writeValue(lowbatt)
        parcel.writeValue(lowfuel)
        parcel.writeValue(lowrange)
        parcel.writeString(svtIgEnd)
        parcel.writeString(ospeedHghw)
        parcel.writeString(svtIgDays)
        parcel.writeString(svtIgStart)
        parcel.writeString(ospeedNormal)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances through the Parcel constructor above and gives out arrays whose slots are
     * all null.
     */
    companion object CREATOR : Parcelable.Creator<ConfigSettings> {
        override fun createFromParcel(parcel: Parcel): ConfigSettings {
            return ConfigSettings(parcel)
        }

        override fun newArray(size: Int): Array<ConfigSettings?> {
            return arrayOfNulls(size)
        }
    }
}
