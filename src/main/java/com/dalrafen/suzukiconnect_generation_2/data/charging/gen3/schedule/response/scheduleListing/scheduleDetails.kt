/*
 * Holds one charging schedule entry that Gson builds from JSON and that Android can pass between
 * components as a Parcelable. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them: five strings, then three nullable ints, then notifyDays. If the order
 * changes on one side only, values land in the wrong fields. CREATOR is the hook Android uses to
 * rebuild instances. The JSON key for startTime is "StartTime" with a capital S.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class scheduleDetails(
    @SerializedName("scheduleId")
    var scheduleId: Int? = null,

    @SerializedName("isActive")
    var isActive: Int? = null,

    @SerializedName("is_ops_pending")
    var is_ops_pending: String? = null,

    @SerializedName("notifyDays")
    var notifyDays: Array<Int?>? = null,

    @SerializedName("scheduleDate")
    var scheduleDate: String? = null,

    @SerializedName("StartTime")
    var startTime: String? = null,

    @SerializedName("endTime")
    var endTime: String? = "",

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("isOngoing")
    var isOngoing: Int? = null
) : Parcelable {
    /**
     * The no-arg this() applies the defaults, including endTime = "", and the reads then overwrite
     * every field. A string written as null reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readString()
        endTime = parcel.readString()
        startTime = parcel.readString()
        scheduleDate = parcel.readString()
        is_ops_pending = parcel.readString()
        // writeValue boxes an Int or writes a null marker. readValue returns an Integer or null,
        // and as? Int keeps that null.
        scheduleId = parcel.readValue(Int::class.java.classLoader) as? Int
        isActive = parcel.readValue(Int::class.java.classLoader) as? Int
        isOngoing = parcel.readValue(Int::class.java.classLoader) as? Int
        // readArray always yields an Object[], so the elements are copied into an Integer[]
        notifyDays = parcel.readArray(Int::class.java.classLoader)?.map { it as? Int }?.toTypedArray()
    }
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(endTime)
        parcel.writeString(startTime)
        parcel.writeString(scheduleDate)
        parcel.writeString(is_ops_pending)
        parcel.writeValue(scheduleId)
        parcel.writeValue(isActive)
        parcel.writeValue(isOngoing)
        // A null array is written as a null marker, so readArray returns null and notifyDays stays
        // null.
        parcel.writeArray(notifyDays)
    }

    companion object CREATOR : Parcelable.Creator<scheduleDetails> {
        override fun createFromParcel(parcel: Parcel): scheduleDetails {
            return scheduleDetails(parcel)
        }

        /**
         * Android uses this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<scheduleDetails?> {
            return arrayOfNulls(size)
        }
    }
}
