package com.dalrafen.suzukiconnect_generation_2.data.tripoverview

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation.DrivingAnalysisResponse
import java.math.BigInteger

/**
 * Only result crosses a parcel; errorData is left out and comes back empty after a round trip.
 */
class TripOverviewResponse() :Parcelable {

    @SerializedName("result")
    private var result: Result? = null

    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = arrayListOf()

    /**
     * Throws if result was never set or arrived null, so check the error list before calling.
     */
    fun getResult(): Result {
        return result!!
    }

    fun setResult(result: Result) {
        this.result = result
    }

    fun getError(): List<ErrorResponse.Error> {
        return errorData
    }

    fun setError(errorData: List<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    /**
     * Must stay in the same order as the Parcel constructor, which reads only result.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(result, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        result = parcel.readParcelable(Result::class.java.classLoader)
    }

    /**
     * Fields are parcelled in declared order: message, title, then data.
     */
    class Result() : Parcelable {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("data")
        var data: TripOverviewResponse.Data? = null
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
            parcel.writeString(title)
            parcel.writeParcelable(data, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        constructor(parcel: Parcel) : this() {
            message = parcel.readString()
            title = parcel.readString()
            data = parcel.readParcelable(Data::class.java.classLoader)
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

    /**
     * drvEventAnalytics and devicetype are never parcelled, so after a round trip they hold their
     * defaults: an empty list and null.
     */
    class Data() : Parcelable {
        @SerializedName("tripDetails")
        var tripDetails: TripDetails? = null

        @SerializedName("tripAnalytics")
        var tripAnalytics: DrivingAnalysisResponse.DrivingAnalytics? = null

        @SerializedName("tripStatistics")
        var tripStatistics: ArrayList<TripStatistics> = arrayListOf()

        @SerializedName("drv_event_analytics")
        val drvEventAnalytics = listOf<EventAnalytics>()

        @SerializedName("gpsData")
        var gpsData: List<GPSData> = arrayListOf()

        @SerializedName("devicetype")
        var devicetype:String?=null

        @SerializedName("fuelType")
        var fuelType:String?= null

        @SerializedName("isFuelAllowed")
        var isFuelAllowed:Boolean?= true

        @SerializedName("isACAllowed")
        var isACAllowed:Boolean=false

        @SerializedName("isHeadLightAllowed")
        var isHeadLightAllowed:Boolean=false

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order here must match the Parcel constructor exactly, because parcels carry no field
         * names.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(tripDetails, flags)
            parcel.writeParcelable(tripAnalytics,flags)
            parcel.writeTypedList(tripStatistics)
            parcel.writeTypedList(gpsData)
            parcel.writeString(fuelType)
            // Throws if JSON set isFuelAllowed to null. writeBoolean and readBoolean need API 29
            // or higher.
            parcel.writeBoolean(isFuelAllowed!!)
            parcel.writeBoolean(isACAllowed)
            parcel.writeBoolean(isHeadLightAllowed)
        }

        constructor(parcel: Parcel) : this() {
            tripDetails = parcel.readParcelable(TripDetails::class.java.classLoader)
            tripAnalytics = parcel.readParcelable(DrivingAnalysisResponse.DrivingAnalytics::class.java.classLoader)
            // createTypedArrayList returns ArrayList, so the cast holds unless it returns null,
            // which would make the cast throw.
            tripStatistics = parcel.createTypedArrayList(TripStatistics.CREATOR) as ArrayList<TripStatistics>
            gpsData = parcel.createTypedArrayList(GPSData.CREATOR) as ArrayList<GPSData>
            fuelType = parcel.readString()
            isFuelAllowed = parcel.readBoolean()
            isACAllowed = parcel.readBoolean()
            isHeadLightAllowed = parcel.readBoolean()
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * tId and tripDrivingBehavior go through writeValue and readValue so that null survives the
     * round trip.
     */
    class TripDetails() : Parcelable {
        constructor(parcel: Parcel) : this() {
            // readValue yields null for a null tId; the safe cast also gives null for any other
            // type.
            tId = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger
            tripId = parcel.readString()
            tripTime = parcel.readString()
            tripLabel = parcel.readString()
            tripLabelType = parcel.readString()
            tripImage = parcel.readString()
            tripTrajectoryImage = parcel.readString()
            tripStartLocation = parcel.readString()
            tripEndLocation = parcel.readString()
            tripDrivingBehavior = parcel.readValue(Int::class.java.classLoader) as? Int
            tripType = parcel.readString()
        }

        @SerializedName("TID")
        var tId: BigInteger? = null

        @SerializedName("TRIP_ID")
        var tripId: String? = null

        @SerializedName("trip_time")
        var tripTime: String? = null

        @SerializedName("TRIP_LABEL")
        var tripLabel: String? = null

        @SerializedName("TRIP_LABEL_TYPE")
        var tripLabelType: String? = null

        @SerializedName("TRIP_IMAGE")
        var tripImage: String? = null

        @SerializedName("TRIP_TRAJ_IMAGE")
        var tripTrajectoryImage: String? = null

        @SerializedName("TRIP_START_LOCATION")
        var tripStartLocation: String? = null

        @SerializedName("TRIP_END_LOCATION")
        var tripEndLocation: String? = null

        @SerializedName("TRIP_DRIVING_BEH")
        var tripDrivingBehavior: Int? = null

        @SerializedName("TRIP_TYPE")
        var tripType: String? = null

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order must mirror the Parcel constructor: tId first, tripType last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(tId)
            parcel.writeString(tripId)
            parcel.writeString(tripTime)
            parcel.writeString(tripLabel)
            parcel.writeString(tripLabelType)
            parcel.writeString(tripImage)
            parcel.writeString(tripTrajectoryImage)
            parcel.writeString(tripStartLocation)
            parcel.writeString(tripEndLocation)
            parcel.writeValue(tripDrivingBehavior)
            parcel.writeString(tripType)
        }

        companion object CREATOR : Parcelable.Creator<TripDetails> {
            override fun createFromParcel(parcel: Parcel): TripDetails {
                return TripDetails(parcel)
            }

            override fun newArray(size: Int): Array<TripDetails?> {
                return arrayOfNulls(size)
            }
        }

    }

    class TripStatistics() : Parcelable {

        @SerializedName("key")
        var key: String? = null

        @SerializedName("value")
        var value: String? = null
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        constructor(parcel: Parcel) : this() {
            key = parcel.readString()
            value = parcel.readString()
        }

        companion object CREATOR : Parcelable.Creator<TripStatistics> {
            override fun createFromParcel(parcel: Parcel): TripStatistics {
                return TripStatistics(parcel)
            }

            override fun newArray(size: Int): Array<TripStatistics?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Only tId is parcelled, so gps comes back as an empty list after a parcel round trip.
     */
    class GPSData() : Parcelable {

        @SerializedName("GPS")
        var gps: List<List<Double>> = arrayListOf()

        @SerializedName("tId")
        var tId: String? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tId)
        }

        constructor(parcel: Parcel) : this() {
            tId = parcel.readString()
        }

        companion object CREATOR : Parcelable.Creator<GPSData> {
            override fun createFromParcel(parcel: Parcel): GPSData {
                return GPSData(parcel)
            }

            override fun newArray(size: Int): Array<GPSData?> {
                return arrayOfNulls(size)
            }
        }

    }
    companion object CREATOR : Parcelable.Creator<TripOverviewResponse> {
        override fun createFromParcel(parcel: Parcel): TripOverviewResponse {
            return TripOverviewResponse(parcel)
        }

        override fun newArray(size: Int): Array<TripOverviewResponse?> {
            return arrayOfNulls(size)
        }
    }
}
