/*
 * Holds one air-conditioning schedule entry from a schedule-listing response, with Gson mapping
 * each field from its JSON key, and lets the entry pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor carry fields as a fixed sequence, and
 * CREATOR turns that sequence back into an instance.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class scheduleDetails(

    @SerializedName("reservation_id")
    var reservationId: String? = null,

    @SerializedName("active")
    var isActive: String? = null,

    @SerializedName("selected_days")
    var selectedDays: String? = null,

    @SerializedName("schedule_date")
    var scheduleDate: String? = null,

    @SerializedName("schedule_time")
    var scheduleTime: String? = null,
    @SerializedName("temperature")
    var temperature: String? = null,
    @SerializedName("isRepeatSelected")
    var isRepeatSelected: String? = null,
    @SerializedName("isAllDaySet")
    var isAllDaySet: Boolean? = false,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("durationUnit")
    var durationUnit: String? = null,
    @SerializedName("temperatureUnit")
    var temperatureUnit: String? = null,
    @SerializedName("acOn_st")
    var acOn_st: String? = null,
    @SerializedName("defrosterOn_st")
    var defrosterOn_st: String? = null,
    @SerializedName("options_selected")
    var options_selected: optionSelectedDetails? = optionSelectedDetails()
) : Parcelable {

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them.
     * selectedDays comes after isAllDaySet on both sides, not in declaration order, so reordering
     * either side alone would shift every later string into the wrong field.
     */
    constructor(parcel:Parcel) : this(){
        reservationId = parcel.readString()
        isActive = parcel.readString()
        scheduleDate = parcel.readString()
        scheduleTime = parcel.readString()
        temperature = parcel.readString()
        isRepeatSelected = parcel.readString()
        // writeValue records the value's type, so a written Boolean reads back as a Boolean and a
        // written null reads back as null, which the as? cast keeps.
        isAllDaySet = parcel.readValue(Int::class.java.classLoader) as? Boolean
        selectedDays = parcel.readString()
        duration = parcel.readString()
        durationUnit = parcel.readString()
        temperatureUnit = parcel.readString()
        acOn_st = parcel.readString()
        defrosterOn_st = parcel.readString()
    }
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reservationId)
        dest.writeString(isActive)
        dest.writeString(scheduleDate)
        dest.writeString(scheduleTime)
        dest.writeString(temperature)
        dest.writeString(isRepeatSelected)
        dest.writeValue(isAllDaySet)
        dest.writeString(selectedDays)
        dest.writeString(duration)
        dest.writeString(durationUnit)
        dest.writeString(temperatureUnit)
        dest.writeString(acOn_st)
        dest.writeString(defrosterOn_st)

    }

    /**
     * Android looks up the static CREATOR field to rebuild instances, and naming the companion
     * CREATOR supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<scheduleDetails> {
        override fun createFromParcel(parcel: Parcel): scheduleDetails {
            return scheduleDetails(parcel)
        }

        override fun newArray(size: Int): Array<scheduleDetails?> {
            return arrayOfNulls(size)
        }
    }
}
