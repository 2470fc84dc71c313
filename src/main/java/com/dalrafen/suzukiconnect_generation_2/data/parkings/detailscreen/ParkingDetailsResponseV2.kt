/*
 * Describes the JSON body of a parking detail lookup as plain Gson-mapped classes with no logic of
 * their own. Gson fills the outer object, whose result holds a title, a message and a Data record.
 * Data in turn nests the address, photos, per-vehicle charges, walking details and vehicle data.
 * Each property is a nullable var mapped by @SerializedName, so keys missing from the JSON stay
 * null. The wire names, not the Kotlin names, must match the server.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData

class ParkingDetailsResponseV2 {
    /**
     * Elements are typed Any, so Gson turns each JSON object into a map, each array into a list
     * and each number into a Double.
     */
    @SerializedName("errors")
    @Expose
    var errors: List<Any>? = null

    @SerializedName("result")
    @Expose
    var result: Result? = null

    /**
     * Title, message and data sit under the "result" key; data stays null when that key is absent
     * or null.
     */
    class Result {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("data")
        var data: Data? = null
    }

    /**
     * The numeric fields here are Int, so a fractional JSON value such as 12.5 for cost makes Gson
     * throw rather than round.
     */
    class Data {
        @SerializedName("address")
        @Expose
        var address: Address? = null

        @SerializedName("aggregatorId")
        @Expose
        var aggregatorId: Int? = null

        @SerializedName("aggregatorName")
        @Expose
        var aggregatorName: String? = null

        @SerializedName("averageRating")
        @Expose
        var averageRating: Double? = null

        @SerializedName("category")
        @Expose
        var category: String? = null

        @SerializedName("closingTime")
        @Expose
        var closingTime: String? = null

        @SerializedName("convenienceFee")
        @Expose
        var convenienceFee: Int? = null

        @SerializedName("cost")
        @Expose
        var cost: Int? = null

        @SerializedName("distance")
        @Expose
        var distance: Int? = null

        @SerializedName("GPS")
        @Expose
        var gps: List<ParkingLocationResponse.Gp>? = null

        /**
         * Held as an integer, not a Boolean, so a JSON true or false here fails to parse.
         */
        @SerializedName("isBookingAllowed")
        @Expose
        var isBookingAllowed: Int? = null

        @SerializedName("isFavorite")
        @Expose
        var isFavorite: Boolean? = null

        @SerializedName("isOpenEntireTime")
        @Expose
        var isOpenEntireTime: Boolean? = null

        /**
         * Open and closed arrive as two separate flags; nothing here keeps them consistent, so
         * both may be true, false or null together.
         */
        @SerializedName("isParkingClosed")
        @Expose
        var isParkingClosed: Boolean? = null

        @SerializedName("isParkingOpen")
        @Expose
        var isParkingOpen: Boolean? = null

        @SerializedName("isPassAvailable")
        @Expose
        var isPassAvailable: Boolean? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("openingTime")
        @Expose
        var openingTime: String? = null

        @SerializedName("ownership")
        @Expose
        var ownership: String? = null

        @SerializedName("parkingIdNumber")
        @Expose
        var parkingIdNumber: String? = null

        @SerializedName("parkingType")
        @Expose
        var parkingType: String? = null

        @SerializedName("photo")
        @Expose
        var photo: Photo? = null

        @SerializedName("powerSupplyAvailable")
        @Expose
        var powerSupplyAvailable: Boolean? = null

        /**
         * The wire key is snake case while the property is camel case; Gson matches the annotation
         * string.
         */
        @SerializedName("rate_card")
        @Expose
        var rateCard: List<ParkingDetailsResponse.RateCard>? = null

        /**
         * The annotation keeps the server's spelling of the key; correcting that spelling would
         * stop this field from filling.
         */
        @SerializedName("slotsAvailibilityStatus")
        @Expose
        var slotsAvailibilityStatus: String? = null

        @SerializedName("structure")
        @Expose
        var structure: String? = null

        @SerializedName("surveillanceAvailable")
        @Expose
        var surveillanceAvailable: Boolean? = null

        @SerializedName("tax")
        @Expose
        var tax: Int? = null

        @SerializedName("totalCost")
        @Expose
        var totalCost: Int? = null

        @SerializedName("valet")
        @Expose
        var valet: Boolean? = null

        @SerializedName("vehicle")
        @Expose
        var vehicle: List<Vehicle>? = null

        @SerializedName("walkingDetails")
        @Expose
        var walkingDetails: WalkingDetails? = null

        /**
         * Typed Any, so any JSON shape is accepted and arrives as Gson's generic map, list or
         * primitive.
         */
        @SerializedName("weatherDetails")
        @Expose
        var weatherDetails: Any? = null

        /**
         * Starts as an empty SettingVehicleData because the no-argument constructor runs before
         * Gson writes fields. A missing key keeps that default, while an explicit JSON null
         * replaces it with null.
         */
        @SerializedName("VEHICLE_DATA")
        @Expose
        var vehicleData: SettingVehicleData? = SettingVehicleData()

    }

    class Photo {
        @SerializedName("entrancePhoto")
        @Expose
        var entrancePhoto: String? = null

        @SerializedName("entrancePhotoAdditional")
        @Expose
        var entrancePhotoAdditional: String? = null

        @SerializedName("areaPhoto")
        @Expose
        var areaPhoto: String? = null

        @SerializedName("areaPhotoAdditional")
        @Expose
        var areaPhotoAdditional: String? = null

        @SerializedName("receiptPhoto")
        @Expose
        var receiptPhoto: String? = null

        @SerializedName("extraPhoto")
        @Expose
        var extraPhoto: String? = null
    }

    class Address {
        @SerializedName("addressLine1")
        @Expose
        var addressLine1: String? = null

        /**
         * Fields typed Any accept a string, number or object alike; a numeric zip code such as
         * 560001 would arrive as the Double 560001.0.
         */
        @SerializedName("addressLine2")
        @Expose
        var addressLine2: Any? = null

        @SerializedName("city")
        @Expose
        var city: String? = null

        @SerializedName("countryCode")
        @Expose
        var countryCode: Any? = null

        @SerializedName("landmark")
        @Expose
        var landmark: Any? = null

        /**
         * Coordinates are Doubles and may be null when the server omits them.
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

        @SerializedName("zipCode")
        @Expose
        var zipCode: Any? = null
    }

    /**
     * One price step for a vehicle type, pairing an integer amount with a duration kept as free
     * text.
     */
    class DurationCharge {
        @SerializedName("amount")
        @Expose
        var amount: Int? = null

        @SerializedName("duration")
        @Expose
        var duration: String? = null
    }

    /**
     * Charges per vehicle type: durationCharges lists the stepped prices, while fixedCharges and
     * passSystem are left untyped.
     */
    class Vehicle {
        @SerializedName("durationCharges")
        @Expose
        var durationCharges: List<DurationCharge>? = null

        @SerializedName("feeType")
        @Expose
        var feeType: String? = null

        @SerializedName("fixedCharges")
        @Expose
        var fixedCharges: Any? = null

        @SerializedName("passSystem")
        @Expose
        var passSystem: List<Any>? = null

        @SerializedName("vehicleSlots")
        @Expose
        var vehicleSlots: Int? = null

        @SerializedName("vehicleType")
        @Expose
        var vehicleType: String? = null
    }

   /**
    * Splits vehicles into primary and secondary lists under upper-case keys; Data reads
    * VEHICLE_DATA into SettingVehicleData rather than this class.
    */
   class VehicleData {
        @SerializedName("PRIMARY_VEHICLE_LIST")
        @Expose
        var primaryVehicleList: List<PrimaryVehicle>? = null

        @SerializedName("SECONDARY_VEHICLE_LIST")
        @Expose
        var secondaryVehicleList: List<SecondaryVehicle>? = null
    }

    class PrimaryVehicle{
        @SerializedName("VIN")
        @Expose
        var vin: String? = null

        @SerializedName("VRN")
        @Expose
        var vrn: String? = null

        /**
         * Held as Long, so contract numbers beyond Int range still parse.
         */
        @SerializedName("CONTRACT_ID")
        @Expose
        var contractId: Long? = null

        @SerializedName("BrandCode")
        @Expose
        var brandCode: String? = null

        @SerializedName("vehicle_generic_img_url")
        @Expose
        var vehicleGenericImgUrl: String? = null
    }

    class SecondaryVehicle{
        @SerializedName("VIN")
        @Expose
        var vin: String? = null

        @SerializedName("VRN")
        @Expose
        var vrn: String? = null

        @SerializedName("CONTRACT_ID")
        @Expose
        var contractId: Long? = null

        @SerializedName("BrandCode")
        @Expose
        var brandCode: String? = null

        @SerializedName("vehicle_generic_img_url")
        @Expose
        var vehicleGenericImgUrl: String? = null

        /**
         * Only the secondary entry carries a customer name; its other keys match PrimaryVehicle
         * exactly.
         */
        @SerializedName("P_CUSTOMER_NAME")
        @Expose
        var pCustomerName: String? = null

    }



    /**
     * Distance and duration are strings here, unlike Data.distance, which is an Int.
     */
    class WalkingDetails {
        @SerializedName("distance")
        @Expose
        var distance: String? = null

        @SerializedName("duration")
        @Expose
        var duration: String? = null
    }
}
