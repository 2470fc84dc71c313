/*
 * Gson maps the receipt JSON onto these nested classes by their @SerializedName keys: result holds
 * the two status strings, and the receipt sits under "data". Every field starts as null, so a key
 * missing from the body stays null, and each level must be null-checked before it is read, as in
 * result?.data?.charges. The address and photo parts reuse the nested types of
 * ParkingBookingsResponse, so both bodies parse those objects the same way.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt

import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse
import com.google.gson.annotations.SerializedName

/**
 * Body of the booking receipt call: the booking's and the payment's status and the receipt of a
 * parking booking (place, slot, vehicle, payment).
 */
class BookingReceiptResponse {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("bookingStatus")
        var bookingStatus: String? = null

        @SerializedName("transactionStatus")
        var transactionStatus: String? = null

        @SerializedName("data")
        var data: Receipt? = null
    }

    class Receipt {
        @SerializedName("bookingNumber")
        var bookingNumber: String? = null

        @SerializedName("parkingName")
        var parkingName: String? = null

        @SerializedName("addressDetails")
        var addressDetails: ParkingBookingsResponse.AddressDetails? = null

        @SerializedName("photoDetails")
        var photoDetails: ParkingBookingsResponse.PhotoDetailsDto? = null

        @SerializedName("contactNumber")
        var contactNumber: String? = null

        @SerializedName("email")
        var email: String? = null

        @SerializedName("startDateTime")
        var startDateTime: String? = null

        @SerializedName("endDateTime")
        var endDateTime: String? = null

        @SerializedName("vehicleModel")
        var vehicleModel: String? = null

        @SerializedName("vehicleRegistrationNumber")
        var vehicleRegistrationNumber: String? = null

        /**
         * Kept as the server's string; nothing here parses it as a number, so any formatting or
         * arithmetic is left to the caller.
         */
        @SerializedName("charges")
        var charges: String? = null

        @SerializedName("paymentMode")
        var paymentMode: String? = null

        @SerializedName("transactionID")
        var transactionID: String? = null

        @SerializedName("transactionTime")
        var transactionTime: String? = null
    }
}
