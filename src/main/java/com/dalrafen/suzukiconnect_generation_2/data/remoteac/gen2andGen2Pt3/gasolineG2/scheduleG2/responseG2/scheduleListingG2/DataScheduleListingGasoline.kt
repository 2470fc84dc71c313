/*
 * Holds the gasoline schedule-listing payload that Gson fills from JSON keys, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed sequence.
 * The Parcel constructor reads them back into a default-built instance, and CREATOR sends parcel
 * reads to that constructor. Lists are wrapped in single-element arrays rather than written
 * directly.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.SeatVentilationData

/**
 * Every parameter has a default, which supplies the no-argument constructor that the Parcel
 * constructor chains to. ROLE_Id and vehicleHealthStatus default to empty lists rather than null,
 * and seatVentilationData defaults to a fresh SeatVentilationData.
 */
data class DataScheduleListingGasoline(
    @SerializedName("viewFlag")
    var viewFlag: String? = null,
    @SerializedName("remainingTimeToNxtSchedule")
    var remainingTimeToNxtSchedule: Long? = null,
    @SerializedName("seatVentullationData")
    var seatVentilationData: SeatVentilationData? = SeatVentilationData(),
    @SerializedName("displayCustAgreementPopup")
    var displayCustAgreementPopup: Boolean? = null,
    @SerializedName("VEHICLE_HEALTH_STATUS")
    var vehicleHealthStatus: ArrayList<HeathStatusDetailsGasoline> = ArrayList(),

    @SerializedName("ROLE_Id")
    var ROLE_Id: ArrayList<Int> = ArrayList(),


    @SerializedName("schedules")
    var scheduleDetailGasolines: ArrayList<ScheduleDetailsGasoline>? = ArrayList()
) : Parcelable {
    /**
     * Reads must stay in the same order as the writes in writeToParcel: viewFlag, remaining time,
     * schedules, ROLE_Id, health status, seat ventilation, then the agreement popup flag.
     */
    constructor(parcel: Parcel) : this() {
        viewFlag = parcel.readString()
        remainingTimeToNxtSchedule = parcel.readValue(Long::class.java.classLoader) as Long?

        scheduleDetailGasolines = parcel.readArray(ScheduleDetailsGasoline::class.java.classLoader)?.get(0) as ArrayList<ScheduleDetailsGasoline>?

        ROLE_Id = parcel.readArray(Int::class.java.classLoader)?.get(0) as ArrayList<Int>
        vehicleHealthStatus = parcel.readArray(HeathStatusDetailsGasoline::class.java.classLoader)?.get(0) as ArrayList<HeathStatusDetailsGasoline>
        seatVentilationData = parcel.readValue(SeatVentilationData::class.java.classLoader) as SeatVentilationData?
        displayCustAgreementPopup = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(viewFlag)
        parcel.writeValue(remainingTimeToNxtSchedule)
        // arrayOf wraps each list as the only element of an array. Even a null
        // scheduleDetailGasolines still gives a one-element array, so the reader's get(0) finds
        // its slot.
        parcel.writeArray(arrayOf(scheduleDetailGasolines))
        parcel.writeArray(arrayOf(ROLE_Id))
        parcel.writeArray(arrayOf(vehicleHealthStatus))
        parcel.writeValue(seatVentilationData)
        parcel.writeValue(displayCustAgreementPopup)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR when it rebuilds the object from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<DataScheduleListingGasoline> {
        override fun createFromParcel(parcel: Parcel): DataScheduleListingGasoline {
            return DataScheduleListingGasoline(parcel)
        }

        override fun newArray(size: Int): Array<DataScheduleListingGasoline?> {
            return arrayOfNulls(size)
        }
    }


}
