package com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * Body of the parking details call: the parking, where the trip starts and ends, the slot asked
 * for, and, for a booking, the most the payment may take or the vehicle's contract.
 */
class ParkingDetailsRequest_V2(
    @SerializedName("fromLatitude") val fromLatitude: String?,
    @SerializedName("fromLongitude") val fromLongitude: String?,
    @SerializedName("fromDate") val fromDate: String?,
    @SerializedName("fromTime") val fromTime: String?,
    @SerializedName("parkingId") val parkingId: String?,
    @SerializedName("parking_name") val parking_name: String?,
    @SerializedName("toLatitude") val toLatitude: String?,
    @SerializedName("toLongitude") val toLongitude: String?,
    @SerializedName("aggregatorParkingId") val aggregatorParkingId: String?,
    @SerializedName("serviceId") val serviceId: Int,
    @SerializedName("maxDeductionAmount") val maxDeductionAmount: BigInteger? = null,
    @SerializedName("contractId") val contractId: BigInteger? = null,
)
