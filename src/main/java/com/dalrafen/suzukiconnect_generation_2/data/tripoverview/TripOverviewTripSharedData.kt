/*
 * Carries a selected trip's identifiers, label, GPS points and trip-list filter settings between
 * Android components as a Parcelable. The secondary constructor reads the fields in exactly the
 * order writeToParcel writes them, and CREATOR rebuilds instances through that constructor, so
 * adding or moving a field means changing both methods together. Nullable numbers and booleans go
 * through writeValue and readValue, which tag each value with its type, so null survives the round
 * trip.
 */
package com.dalrafen.suzukiconnect_generation_2.data.tripoverview

import android.os.Parcel
import android.os.Parcelable
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import java.math.BigInteger

class TripOverviewTripSharedData():Parcelable {
   var tId: BigInteger? = null
    var tripType: String? = null
    var contractId: BigInteger? = null
    var isPrimaryUser: Boolean? = null
    var tripLabel: String? = null
    var gpsData: List<TripOverviewResponse.GPSData>? = ArrayList()
    var tripId: String? = null
    var tripTime: String? = null
    var trajectoryImageUrl:String?=null
    var filterVehicleSelected : SettingVehicleData.VehicleDetails?=null
    var filterStartKm : Float? = 0.0f
    var filterEndKm : Float? = 0.0f
    var filterStartDate : String? = null
    var filterEndDate : String? = null
    var filter : Int? = 0

    var isBackFromTripOverView:Boolean?=false


    /**
     * Reads each field back in writeToParcel's order; the as? casts turn a stored null into null
     * instead of throwing.
     */
    constructor(parcel: Parcel) : this() {
        tId = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger
        tripType = parcel.readString()
        contractId = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger
        isPrimaryUser = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        tripLabel = parcel.readString()
        // writeTypedList writes a count of -1 for a null list, and createTypedArrayList turns that
        // back into null, so null and an empty list stay distinct.
        gpsData = parcel.createTypedArrayList(TripOverviewResponse.GPSData)
        tripId = parcel.readString()
        tripTime = parcel.readString()
        trajectoryImageUrl = parcel.readString()
        filterStartKm = parcel.readValue(Float::class.java.classLoader) as? Float
        filterEndKm = parcel.readValue(Float::class.java.classLoader) as? Float
        filterStartDate = parcel.readString()
        filterEndDate = parcel.readString()
        filter  = parcel.readValue(Int::class.java.classLoader) as? Int
        isBackFromTripOverView = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * A Parcel has no per-field keys, so this sequence is the only contract with the reading
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(tId)
        parcel.writeString(tripType)
        parcel.writeValue(contractId)
        parcel.writeValue(isPrimaryUser)
        parcel.writeString(tripLabel)
        parcel.writeTypedList(gpsData)
        parcel.writeString(tripId)
        parcel.writeString(tripTime)
        parcel.writeString(trajectoryImageUrl)
        parcel.writeValue(filterStartKm)
        parcel.writeValue(filterEndKm)
        parcel.writeString(filterStartDate)
        parcel.writeString(filterEndDate)
        parcel.writeValue(filter)
        parcel.writeValue(isBackFromTripOverView)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR object to rebuild single instances and typed arrays of
     * this class.
     */
    companion object CREATOR : Parcelable.Creator<TripOverviewTripSharedData> {
        override fun createFromParcel(parcel: Parcel): TripOverviewTripSharedData {
            return TripOverviewTripSharedData(parcel)
        }

        override fun newArray(size: Int): Array<TripOverviewTripSharedData?> {
            return arrayOfNulls(size)
        }
    }


}
