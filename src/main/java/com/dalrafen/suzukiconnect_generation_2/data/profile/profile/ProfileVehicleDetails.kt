/*
 * Describes the JSON shape of a profile's vehicles so that Gson can map a response onto plain
 * objects by the @SerializedName keys. The top-level object holds two lists, primary and secondary
 * vehicles. Each primary vehicle may nest a list of guest users and one remote-immobiliser status
 * object. Keys missing from the JSON keep their initial values, so the lists start empty and most
 * scalars stay null. The nested classes hold no logic and share only the empty VehicleData marker.
 */
package com.dalrafen.suzukiconnect_generation_2.data.profile.profile

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class ProfileVehicleDetails {

    val smartWatchDeviceModel: String? = null

    val smartWatchLogin: String? = null

    /**
     * Starts as an empty list, so a response without this key yields an empty list rather than
     * null.
     */
    @SerializedName("PRIMARY_VEHICLE_LIST")
    var primaryVehicleDetails: MutableList<PrimaryVehicleData> = ArrayList()

    @SerializedName("SECONDARY_VEHICLE_LIST")
    var secondaryVehicleDetails: MutableList<SecondaryVehicleData> = ArrayList()

    class PrimaryVehicleData : VehicleData {

        @SerializedName("maskedVin")
        var maskedVin: String? = null

        @SerializedName("vehicle_generic_img_url")
        var vehicleImageUrl: String? = null

        @SerializedName("VRN")
        var vrn: String? = null

        @SerializedName("FUEL_TYPE")
        var fuelType: String? = null

        @SerializedName("VIN_GEN")
        var VinGen: String? = null

        @SerializedName("displayVin")
        var displayVin: String? = null

        @SerializedName("DEVICE_TYPE")
        var deviceType: String? = null

        @SerializedName("VEHICLE_VALIDATED")
        var vehicleValidated: Int? = null

        // Guest entries nest only under primary vehicles; SecondaryVehicleData has no guest list.
        @SerializedName("GUEST_USER_DETAILS")
        var guestUserDetails: ArrayList<GuestUserDetails> = ArrayList()

        @SerializedName("BrandCode")
        var brandCode: String? = null

        // BigInteger holds contract IDs that Gson reads as integers of any length, without the
        // range limit of Long.
        @SerializedName("CONTRACT_ID")
        var contractId: BigInteger? = null

        @SerializedName("VEHICLE_STATUS")
        var subscriptionStatus: String? = null

        @SerializedName("isRejectModeON")
        var isRejectModeON: Int? = null

        @SerializedName("isSconnectStopped")
        var isSconnectStopped: Int? = null

        @SerializedName("VIN")
        var vin: String? = null

        @SerializedName("REMOTE_IMMOB")
        var REMOTE_IMMOB: RemoteImmobiliserData? = null
    }

    /**
     * Compared with PrimaryVehicleData, it lacks the fuel, validation and immobiliser fields. It
     * adds P_CUSTOMER_NAME, IS_VERIFIED and INVITED_UNIQUE_ID, and the last two also appear on
     * GuestUserDetails.
     */
    class SecondaryVehicleData : VehicleData {

        @SerializedName("VRN")
        var vrn: String? = null

        @SerializedName("VIN_GEN")
        var VinGen: String? = null

        @SerializedName("maskedVin")
        var maskedVin: String? = null

        @SerializedName("P_CUSTOMER_NAME")
        var pCustomerName: String? = null

        @SerializedName("displayVin")
        var displayVin: String? = null

        @SerializedName("vehicle_generic_img_url")
        var vehicleImageUrl: String? = null

        @SerializedName("DEVICE_TYPE")
        var deviceType: String? = null

        @SerializedName("BrandCode")
        var brandCode: String? = null

        @SerializedName("CONTRACT_ID")
        var contractId: BigInteger? = null

        @SerializedName("IS_VERIFIED")
        var isVerified: Int? = null

        @SerializedName("INVITED_UNIQUE_ID")
        var invitedUniqueId: BigInteger? = null

    }

    class GuestUserDetails : VehicleData {

        @SerializedName("INVITED_NAME")
        var invitedName: String? = null

        @SerializedName("INVITED_EMAIL_ID")
        var invitedEmailId: String? = null

        @SerializedName("INVITED_MOBILE_NUMBER")
        var invitedMobileNumber: Long? = null

        @SerializedName("PROFILE_PIC")
        var profilePic: String? = null

        @SerializedName("INVITED_RELATION")
        var invitedRelation: String? = null

        @SerializedName("INVITED_UNIQUE_ID")
        var invitedUniqueId: BigInteger? = null

        @SerializedName("IS_VERIFIED")
        var isVerified: Int? = null
    }

    class RemoteImmobiliserData {
        @SerializedName("initiatedDate")
        var initiatedDate: String? = null

        @SerializedName("status")
        var status: String? = null

        /**
         * Unlike every other scalar here, this starts at 0, so a missing screenFlag key reads as 0
         * rather than null.
         */
        @SerializedName("screenFlag")
        var screenFlag: Int? = 0

    }

    /**
     * A marker interface with no members that gives the primary, secondary and guest classes a
     * common type; RemoteImmobiliserData does not implement it.
     */
    interface VehicleData

}
