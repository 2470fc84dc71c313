/*
 * Holds one schedule entry that Gson fills from JSON, and lets it travel between Android
 * components as a Parcelable. Gson sets each field by its SerializedName key. writeToParcel and
 * the Parcel constructor copy the same fields in one fixed order, and CREATOR links the
 * constructor to the platform. The nested options object is passed as its own Parcelable.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists both for Gson and for the
 * this() call in the Parcel constructor. Most flags here are kept as strings, but isAllDaySet is a
 * nullable Boolean that defaults to false.
 */
data class ScheduleDetailsGasoline (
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
    var isAllDaySet:Boolean?=false,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("durationUnit")
    var durationUnit: String? = null,
    @SerializedName("temperatureUnit")
    var temperatureUnit: String? = null,
    @SerializedName("acOn_st")
    var acOn_st: String? = null,
    @SerializedName("defrosterOn_st")
    var defrosterOn_st:  String? = null,
    @SerializedName("options_selected")
    var options_selected: OptionSelectedDetailsGasoline? = OptionSelectedDetailsGasoline()
) : Parcelable {
    /**
     * Fields must be read in exactly the order writeToParcel writes them; reordering either side
     * shifts every later string. options_selected comes last, written and read as a
     * Parcelable.
     */
    constructor(parcel: Parcel) : this() {
        reservationId = parcel.readString()
        isActive = parcel.readString()
        scheduleDate = parcel.readString()
        scheduleTime = parcel.readString()
        temperature = parcel.readString()
        isRepeatSelected = parcel.readString()
        // writeValue records the value's type, so both true/false and null come back intact. The
        // as? cast yields null instead of throwing if the stored value is not a Boolean.
        isAllDaySet = parcel.readValue(Int::class.java.classLoader) as? Boolean
        selectedDays = parcel.readString()
        duration = parcel.readString()
        durationUnit = parcel.readString()
        temperatureUnit = parcel.readString()
        acOn_st = parcel.readString()
        defrosterOn_st = parcel.readString()
        // This replaces the default options object created by this(). If null was written, the
        // field becomes null.
        options_selected = parcel.readParcelable(OptionSelectedDetailsGasoline::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reservationId)
        parcel.writeString(isActive)
        parcel.writeString(scheduleDate)
        parcel.writeString(scheduleTime)
        parcel.writeString(temperature)
        parcel.writeString(isRepeatSelected)
        parcel.writeValue(isAllDaySet)
        parcel.writeString(selectedDays)
        parcel.writeString(duration)
        parcel.writeString(durationUnit)
        parcel.writeString(temperatureUnit)
        parcel.writeString(acOn_st)
        parcel.writeString(defrosterOn_st)
        parcel.writeParcelable(options_selected, flags)
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcel looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ScheduleDetailsGasoline> {
        override fun createFromParcel(parcel: Parcel): ScheduleDetailsGasoline {
            return ScheduleDetailsGasoline(parcel)
        }

        /**
         * The array comes back filled with nulls for the caller to populate.
         */
        override fun newArray(size: Int): Array<ScheduleDetailsGasoline?> {
            return arrayOfNulls(size)
        }
    }

}
