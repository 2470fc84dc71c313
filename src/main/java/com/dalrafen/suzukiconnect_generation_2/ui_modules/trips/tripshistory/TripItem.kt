/*
 * A Parcelable holder for a trip's position, id, start and end locations, and two image URLs,
 * sortable by position. Fields go into and come out of a Parcel in one fixed order, and the
 * CREATOR companion rebuilds instances from it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.os.Parcel
import android.os.Parcelable
import java.math.BigInteger

class TripItem() : Comparable<TripItem>, Parcelable {
    var position: Int? = null
    var tripId: BigInteger? = null
    var tripStartLocation: String? = null
    var tripEndLocation: String? = null
    var tripImageUrl: String? = null
    var tripTrajectoryImageUrl: String? = null

    /**
     * Convenience constructor that sets all six fields after the empty primary constructor.
     */
    constructor(position: Int?, tripId: BigInteger?,
                tripStartLocation: String?, tripEndLocation: String?,
                tripImageUrl: String?, tripTrajectoryImageUrl: String?) : this() {
        this.position = position
        this.tripId = tripId
        this.tripStartLocation = tripStartLocation
        this.tripEndLocation = tripEndLocation
        this.tripImageUrl = tripImageUrl
        this.tripTrajectoryImageUrl = tripTrajectoryImageUrl
    }

    constructor(parcel: Parcel) : this() {
        // Reads must follow the writeToParcel order exactly. Values written as null come back as
        // null, and the safe casts give null on a type mismatch.
        position = parcel.readValue(Int::class.java.classLoader) as? Int
        tripId = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger
        tripStartLocation = parcel.readString()
        tripEndLocation = parcel.readString()
        tripImageUrl = parcel.readString()
        tripTrajectoryImageUrl = parcel.readString()
    }

    override fun compareTo(other: TripItem): Int {
        // Sorts ascending by position, and both positions must be set. For example, 2 against 5
        // gives -3, so 2 sorts first.
        return position!! - other.position!!
    }

    override fun toString(): String {
        return "[ position=$position, tripId=$tripId, tripStartLocation=$tripStartLocation" +
                ", tripEndLocation=$tripEndLocation" +
                ", tripImageUrl=${tripImageUrl}" +
                ", tripTrajectoryImageUrl=$tripTrajectoryImageUrl]"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag, so a null Int or BigInteger survives the round trip.
        parcel.writeValue(position)
        parcel.writeValue(tripId)
        parcel.writeString(tripStartLocation)
        parcel.writeString(tripEndLocation)
        parcel.writeString(tripImageUrl)
        parcel.writeString(tripTrajectoryImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Parcelable can find it when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<TripItem> {
        override fun createFromParcel(parcel: Parcel): TripItem {
            return TripItem(parcel)
        }

        override fun newArray(size: Int): Array<TripItem?> {
            return arrayOfNulls(size)
        }
    }
}
