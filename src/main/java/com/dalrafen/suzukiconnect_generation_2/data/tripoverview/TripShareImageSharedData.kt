/*
 * Holds the values passed along for sharing a trip image as a Parcelable: score, images, names,
 * fuel type, locations, statistics and chosen photo paths. writeToParcel and the parcel
 * constructor move the same sixteen fields in the same order, and CREATOR builds instances through
 * that constructor. The BigInteger ids use tagged writeValue, while strings and string lists use
 * their own methods, which also carry null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.tripoverview

import android.os.Parcel
import android.os.Parcelable
import java.math.BigInteger

class TripShareImageSharedData():Parcelable {
    var shareType: String? = null
    var scoreValue: String? = null
    var trajectoryImage: String? = null
    var tripImage: String? = null
    var tripTime: String? = null
    var triptype: String? = null
    var tID: BigInteger? = null
    var contractId: BigInteger? = null
    var tripName: String? = null
    var fuelType: String? = null
    var tripStartLocation: String? = null
    var tripEndLocation: String? = null
    var tripStatistics: ArrayList<TripOverviewResponse.TripStatistics>? = null
    var photoSyncImagesSelected: ArrayList<String>? = null
    /**
     * Defaults to true for a fresh object; in the parcel it travels as an int, and a null value is
     * written as 0.
     */
    var isFuelAllowed:Boolean?=true
    /**
     * Starts as an empty string rather than null, unlike the other string fields.
     */
    var deviceType:String?=""






    override fun describeContents(): Int {
        return 0
    }

    /**
     * fuelType is written before the locations, as the reader takes it; the order in both methods
     * must be kept in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shareType)
        dest.writeString(scoreValue)
        dest.writeString(trajectoryImage)
        dest.writeString(tripImage)
        dest.writeString(tripTime)
        dest.writeString(triptype)
        dest.writeValue(tID)
        dest.writeValue(contractId)
        dest.writeString(tripName)
        dest.writeString(fuelType)
        dest.writeString(tripStartLocation)
        dest.writeString(tripEndLocation)
        dest.writeTypedList(tripStatistics)
        // Pairs with createStringArrayList in the constructor; a null list comes back as null.
        dest.writeStringList(photoSyncImagesSelected)
        dest.writeInt(if (isFuelAllowed == true) 1 else 0)
        dest.writeString(deviceType)
    }

    constructor(parcel: Parcel) : this() {
        shareType = parcel.readString()
        scoreValue = parcel.readString()
        trajectoryImage = parcel.readString()
        tripImage = parcel.readString()
        tripTime = parcel.readString()
        triptype = parcel.readString()
        tID = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger
        contractId = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger
        tripName = parcel.readString()
        fuelType = parcel.readString()
        tripStartLocation = parcel.readString()
        tripEndLocation = parcel.readString()
        tripStatistics = parcel.createTypedArrayList(TripOverviewResponse.TripStatistics)
        photoSyncImagesSelected = parcel.createStringArrayList()
        // Any non-zero int reads as true, so after a round trip this is never null, and a written
        // null comes back as false.
        isFuelAllowed = parcel.readInt() != 0
        deviceType = parcel.readString()

    }

    companion object CREATOR : Parcelable.Creator<TripShareImageSharedData> {
        override fun createFromParcel(parcel: Parcel): TripShareImageSharedData {
            return TripShareImageSharedData(parcel)
        }

        override fun newArray(size: Int): Array<TripShareImageSharedData?> {
            return arrayOfNulls(size)
        }
    }
}
