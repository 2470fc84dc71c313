/*
 * Carries the planned-trip payload under the "data" key and can be passed as a Parcelable, with
 * the CREATOR companion building instances through the parcel constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Result() : Parcelable {
    @SerializedName("data")
    var data: Data? = null

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            return Result(parcel)
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }


}
