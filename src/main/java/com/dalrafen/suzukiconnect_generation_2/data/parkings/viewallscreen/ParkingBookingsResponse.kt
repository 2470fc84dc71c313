/*
 * Gson target for the list of a user's parking bookings: a result wrapper whose data holds the
 * bookings, FAQ and terms text and vehicle data, beside an errors list. Each Booking nests
 * address, feedback, photo and contact holders. All of these fields are nullable and stay null
 * when their key is absent. Nothing here checks or converts values, so callers walk result, data
 * and bookings with a null check at each level.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthStatusResponse

class ParkingBookingsResponse {

    @SerializedName("result")
    var result: Result? = null

    /**
     * Defaults to an empty list when the errors key is absent.
     */
    @SerializedName("errors")
    var errorData: ArrayList<ErrorResponse.Error> = arrayListOf()

    class Result {
        @SerializedName("data")
        var data: Data? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null
    }

    class Data {
        /**
         * Gson matches key names case-sensitively, so these upper-case keys must appear exactly
         * so; a lower-case bookings key would leave this null.
         */
        @SerializedName("BOOKINGS")
        @Expose
        var bookings: ArrayList<Booking>? = null

        @SerializedName("FAQ")
        var faq: String? = null

        @SerializedName("TNC")
        var tnc: String? = null

        @SerializedName("VEHICLE_DATA")
        @Expose
        var vehicleData: SettingVehicleData? = null
    }

    class Booking {
        @SerializedName("addressDetails")
        @Expose
        var addressDetails: AddressDetails? = null

        @SerializedName("aggregatorId")
        @Expose
        var aggregatorId: String? = null

        @SerializedName("aggregatorName")
        @Expose
        var aggregatorName: String? = null

        @SerializedName("bookingNumber")
        @Expose
        var bookingNumber: String? = null

        /**
         * Reuses the contact holder nested in the vehicle health response, so the JSON object here
         * must fit that type's fields.
         */
        @SerializedName("contactDetails")
        @Expose
        var contactDetails: VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS.ContactDetails? =
            null

        /**
         * Money fields are Int, so Gson rejects a fractional value such as 12.5 with a syntax
         * error instead of rounding it.
         */
        @SerializedName("convenienceFee")
        @Expose
        var convenienceFee: Int? = null

        @SerializedName("cost")
        @Expose
        var cost: Int? = null

        @SerializedName("customerId")
        @Expose
        var customerId: String? = null

        @SerializedName("displayName")
        @Expose
        var displayName: String? = null

        @SerializedName("endDateTime")
        @Expose
        var endDateTime: String? = null

        @SerializedName("feedbackDetails")
        @Expose
        var feedbackDetails: FeedbackDetails? = null

        @SerializedName("id")
        @Expose
        var id: Int? = null

        /**
         * Read as a number, while isFavorite and isParked below are read as JSON booleans.
         */
        @SerializedName("isCompleted")
        @Expose
        var isCompleted: Int? = null

        @SerializedName("isFavorite")
        @Expose
        var isFavorite: Boolean? = null

        @SerializedName("isParked")
        @Expose
        var isParked: Boolean? = null

        @SerializedName("lastCheckInTime")
        @Expose
        var lastCheckInTime: String? = null

        @SerializedName("lastCheckOutTime")
        @Expose
        var lastCheckOutTime: String? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("orderId")
        @Expose
        var orderId: String? = null

        @SerializedName("parkingIdNumber")
        @Expose
        var parkingIdNumber: String? = null

        /**
         * Typed Any, so Gson picks a shape from the JSON: a string stays String, a number becomes
         * Double (2 gives 2.0), an object becomes a map and an array a list; the same holds for
         * the other Any fields.
         */
        @SerializedName("paymentMode")
        @Expose
        var paymentMode: Any? = null

        @SerializedName("paymentStatus")
        @Expose
        var paymentStatus: Any? = null

        @SerializedName("photoDetailsDto")
        @Expose
        var photoDetailsDto: PhotoDetailsDto? = null

        @SerializedName("startDateTime")
        @Expose
        var startDateTime: String? = null

        @SerializedName("status")
        @Expose
        var status: String? = null

        @SerializedName("tax")
        @Expose
        var tax: Int? = null

        @SerializedName("totalCost")
        @Expose
        var totalCost: Int? = null

        @SerializedName("vehicleMake")
        @Expose
        var vehicleMake: Any? = null

        @SerializedName("vehicleModel")
        @Expose
        var vehicleModel: String? = null

        @SerializedName("vehicleRegistrationNumber")
        @Expose
        var vehicleRegistrationNumber: String? = null

        /**
         * Prints only a subset of fields; addressDetails has no toString of its own, so it appears
         * as a class-and-hash string.
         */
        override fun toString(): String {
            return "Booking(bookingNumber=$bookingNumber, " +
                    "isFav=$isFavorite " +
                    " startDateTime=$startDateTime, endDateTime=$endDateTime, " +
                    "addressDetails=$addressDetails, name=$name, displayName=$displayName)"
        }


    }

    class AddressDetails {
        @SerializedName("addressLine1")
        @Expose
        var addressLine1: String? = null

        @SerializedName("addressLine2")
        @Expose
        var addressLine2: String? = null

        @SerializedName("city")
        @Expose
        var city: String? = null

        @SerializedName("countryCode")
        @Expose
        var countryCode: Any? = null

        @SerializedName("landmark")
        @Expose
        var landmark: String? = null

        /**
         * Null when the key is absent, so a booking can carry an address with no position.
         */
        @SerializedName("latitude")
        @Expose
        var latitude: Double? = null

        @SerializedName("longitude")
        @Expose
        var longitude: Double? = null

        @SerializedName("region")
        @Expose
        var region: Any? = null

        /**
         * Int, so Gson also parses a quoted value: "01234" becomes 1234 and the leading zero is
         * lost.
         */
        @SerializedName("zipCode")
        @Expose
        var zipCode: Int? = null

    }

    /**
     * Uses the same keys as the feedback request body, read back per booking.
     */
    class FeedbackDetails {
        @SerializedName("customerId")
        @Expose
        var customerId: String? = null

        @SerializedName("feedbackText")
        @Expose
        var feedbackText: String? = null

        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("parkingIdNumber")
        @Expose
        var parkingIdNumber: String? = null

        @SerializedName("rating")
        @Expose
        var rating: Int? = null

    }

    /**
     * Photo entries mix String and Any; the Any ones hold whatever Gson builds from the JSON, such
     * as a String for a JSON string or a map for an object.
     */
    class PhotoDetailsDto {
        @SerializedName("areaPhoto")
        @Expose
        var areaPhoto: Any? = null

        @SerializedName("areaPhotoAdditional")
        @Expose
        var areaPhotoAdditional: String? = null

        @SerializedName("entrancePhoto")
        @Expose
        var entrancePhoto: String? = null

        @SerializedName("entrancePhotoAdditional")
        @Expose
        var entrancePhotoAdditional: String? = null

        @SerializedName("extraPhoto")
        @Expose
        var extraPhoto: Any? = null

        @SerializedName("receiptPhoto")
        @Expose
        var receiptPhoto: Any? = null

    }
}
