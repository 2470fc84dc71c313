package com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData

class ParkingLocationResponse {
    /**
     * Stays null when the JSON has no "result" key, which makes getResult throw.
     */
    @SerializedName("result")
    private var result: Result? = null
    /**
     * Starts as an empty list, so callers can check for errors without a null check unless the
     * JSON sends an explicit null.
     */
    @SerializedName("errors")
    var error: ArrayList<ErrorResponse.Error?> = arrayListOf()

    // Throws if the response carried no result.
    fun getResult(): Result = result!!

    /**
     * Lets a result be built in code instead of parsed, so getResult no longer throws.
     */
    fun setResult(result: Result) {
        this.result = result
    }


    class Result {
        @SerializedName("data")
        var data: Data? = null
        @SerializedName("message")
        var message: String? = null
        @SerializedName("title")
        var title: String? = null

    }

    /**
     * Defaults apply only when Kotlin constructs the object; Gson may bypass the constructor, so a
     * missing key can still leave a non-null-typed list null.
     */
    data class Data(
        @SerializedName("VEHICLE_DATA")
        var VEHICLEDATA: SettingVehicleData? = SettingVehicleData(),
        @SerializedName("GPS")
        var gps: ArrayList<Gp> = arrayListOf(),
        @SerializedName("availableParking")
        var availableParking: Int? = null,
        @SerializedName("parking")
        var parking: ArrayList<Parking?> = arrayListOf(),

        )

    /**
     * Both coordinates are nullable; check them before building a map position.
     */
    data class Gp(
        @SerializedName("latitude")
        var latitude: Double? = null,
        @SerializedName("longitude")
        var longitude: Double? = null
    )

    data class Parking(
        @SerializedName("averageRating")
        var averageRating: Double? = null,
        @SerializedName("isBookingAllowed")
        var isBookingAllowed: Boolean? = null,
        @SerializedName("isParkingClosed")
        var isParkingClosed: Boolean? = null,
        @SerializedName("aggregatorId")
        var aggregatorId: Int? = null,
        @SerializedName("aggregatorName")
        var aggregatorName: String? = null,
        @SerializedName("parkingIdNumber")
        var parkingIdNumber: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("displayName")
        var displayName: String? = null,
        @SerializedName("openingTime")
        var openingTime: String? = null,
        @SerializedName("closingTime")
        var closingTime: String? = null,
        @SerializedName("category")
        var category: String? = null,
        @SerializedName("parkingType")
        var parkingType: String? = null,
        @SerializedName("ownership")
        var ownership: String? = null,
        @SerializedName("structure")
        var structure: String? = null,
        @SerializedName("distance")
        var distance: Int? = null,
        @SerializedName("address")
        var address: Address? = Address(),
        @SerializedName("photo")
        var photo: Photo? = Photo(),
        @SerializedName("vehicle")
        var vehicle: ArrayList<Vehicle?> = arrayListOf(),
        @SerializedName("powerSupplyAvailable")
        var powerSupplyAvailable: Boolean? = null,
        @SerializedName("surveillanceAvailable")
        var surveillanceAvailable: Boolean? = null,
        @SerializedName("valet")
        var valet: Boolean? = null,
        @SerializedName("isParkingOpen")
        var isParkingOpen: Boolean? = null,
        @SerializedName("isOpenEntireTime")
        var isOpenEntireTime: Boolean? = null,
        @SerializedName("isPassAvailable")
        var isPassAvailable: Boolean? = null,

        @SerializedName("isFavorite")
        var isFavorite: Boolean? = null,

        var isSelectedParking: Boolean = false,

        var calculatedDistance: Double? = null,
        var amountForPriceSorting: Int? = null
    )

    /**
     * Latitude and longitude here are separate from the GPS list in Data.
     */
    data class Address(
        @SerializedName("addressLine1")
        var addressLine1: String? = null,
        @SerializedName("addressLine2")
        var addressLine2: String? = null,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("landmark")
        var landmark: String? = null,
        @SerializedName("countryCode")
        var countryCode: String? = null,
        @SerializedName("region")
        var region: String? = null,
        @SerializedName("zipCode")
        var zipCode: Int? = null,
        @SerializedName("latitude")
        var latitude: Double? = null,
        @SerializedName("longitude")
        var longitude: Double? = null
    )

    /**
     * durationCharges is nullable, unlike the other lists, so a missing key and an empty list must
     * be handled apart.
     */
    data class Vehicle(
        @SerializedName("vehicleType")
        var vehicleType: String? = null,
        @SerializedName("vehicleSlots")
        var vehicleSlots: Int? = null,
        @SerializedName("feeType")
        var feeType: String? = null,
        @SerializedName("fixedCharges")
        var fixedCharges: Int? = null,
        @SerializedName("durationCharges")
        var durationCharges: ArrayList<DurationCharges?>? = null
    )
    data class DurationCharges(
        @SerializedName("duration")
        var duration: String? = null,
        @SerializedName("amount")
        var amount: Int? = null
    )
    /**
     * Each photo field is a single string and may be null when that photo is absent.
     */
    data class Photo(
        @SerializedName("entrancePhoto")
        var entrancePhoto: String? = null,

        @SerializedName("entrancePhotoAdditional")
        var entrancePhotoAdditional: String? = null,

        @SerializedName("areaPhoto")
        var areaPhoto: String? = null,

        @SerializedName("areaPhotoAdditional")
        var areaPhotoAdditional: String? = null,

        @SerializedName("receiptPhoto")
        var receiptPhoto: String? = null,

        @SerializedName("extraPhoto")
        var extraPhoto: String? = null,
    )
}
