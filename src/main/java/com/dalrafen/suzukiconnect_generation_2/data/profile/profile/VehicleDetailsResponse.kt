/*
 * Models the JSON of a profile and vehicle details response so that Gson can fill it by
 * reflection: an envelope holding a result and an errors list, a result holding a message, a title
 * and profile data, and profile data holding default settings, resubscription data, user details,
 * vehicles and guest users. Several members pair a private nullable field, which Gson fills from
 * the annotated key, with a public non-null property that reads it through `!!`. Reading such a
 * property when its key was missing or null throws a NullPointerException instead of returning
 * null. The leaf classes expose plain nullable fields, so their callers must check each value
 * themselves.
 */
package com.dalrafen.suzukiconnect_generation_2.data.profile.profile

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.InviteGuestUserResponse
import java.math.BigInteger

class VehicleDetailsResponse {

    // Gson fills the nullable field; the public accessor requires it to be present
    @SerializedName("result")
    private var resultData: VehicleDetailsResponse.Result? = null
    /**
     * The getter throws if the response had no "result" key, so an errors-only response must not
     * be read through this property.
     */
    var result: VehicleDetailsResponse.Result
        get() = resultData!!
        set(result) {
            resultData = result
        }

    @SerializedName("errors")
    private var errorData: MutableList<ErrorResponse.Error> = mutableListOf()
    /**
     * Starts as an empty list, so a response without an "errors" key reads as no errors rather
     * than null.
     */
    var error: MutableList<ErrorResponse.Error>
        get() = errorData
        set(errorData) {
            this.errorData = errorData
        }

    /**
     * All three accessors here use the same `!!` pattern, so each one throws independently when
     * its own key is absent.
     */
    class Result {
        @SerializedName("message")
        private var messageValue: String? = null
        var message: String
            get() = messageValue!!
            set(message) {
                messageValue = message
            }

        @SerializedName("data")
        private var profileDataValue: VehicleDetailsResponse.ProfileData? = null
        var profileData: VehicleDetailsResponse.ProfileData
            get() = profileDataValue!!
            set(profileData) {
                profileDataValue = profileData
            }

        @SerializedName("title")
        private var titleValue: String? = null
        var title: String
            get() = titleValue!!
            set(title) {
                titleValue = title
            }
    }

    /**
     * Mixes the two access styles: defaultSettings, userDetails, vehicleDetails and
     * guestUserDetails throw on a missing value, while resubscriptionData can only be read as
     * nullable.
     */
    class ProfileData {

        @SerializedName("DEFAULT_SETTINGS")
        private var defaultSettingsData: InviteGuestUserResponse.Data? = null
        /**
         * Reuses the Data type of the guest invite response, so that type must match the JSON
         * under DEFAULT_SETTINGS.
         */
        var defaultSettings: InviteGuestUserResponse.Data
            get() = defaultSettingsData!!
            set(alertData) {
                defaultSettingsData = alertData
            }

        @SerializedName("RESUBSCRIPTION_DATA")
        var resubscriptionData: ResubscriptionData? = null

        @SerializedName("USER_DETAILS")
        var userData: ProfileUserDetails? = null
        var userDetails: ProfileUserDetails
            get() = userData!!
            set(userData) {
                this.userData = userData
            }

        @SerializedName("VEHICLE_DATA")
        private var vehicleData: MutableList<VehicleDetails>? = mutableListOf()
        var vehicleDetails: MutableList<VehicleDetails>
            get() = vehicleData!!
            set(vehicleData) {
                this.vehicleData = vehicleData
            }

        @SerializedName("GUEST_USER_DETAILS")
        private var guestUserData: MutableList<GuestUserDetails>? = mutableListOf()
        var guestUserDetails: MutableList<GuestUserDetails>
            get() = guestUserData!!
            set(emergencyContactData) {
                guestUserData = emergencyContactData
            }
    }

    /**
     * The dates stay as raw strings, and nothing here parses or checks their format.
     */
    class ResubscriptionData{
        @SerializedName("TCUCurrentEndDate")
        var currentEndDate: String? =null

        @SerializedName("TCUEndDate")
        var endDate: String? =null

        @SerializedName("TCUStartDate")
        var startDate: String? =null

        @SerializedName("InvoiceList")
        var invoiceList:MutableList<Invoice>?  = mutableListOf()

    }

    /**
     * Every field, the amount included, is kept as a string, so any arithmetic or date handling
     * must parse these values first.
     */
    class Invoice{

        @SerializedName("Amount")
        var amount: String? =null

        @SerializedName("EndDate")
        var endDate: String? =null

        @SerializedName("InvoiceNumber")
        var invoiceNumber: String? =null

        @SerializedName("InvoiceYN")
        var invoiceYN: String? =null

        @SerializedName("PackageName")
        var packageName: String? =null

        @SerializedName("RenewalDate")
        var renewalDate: String? =null

        @SerializedName("StartDate")
        var startDate: String? =null

    }

    class ProfileUserDetails {
        @SerializedName("DEFAULT_CONTRACT_ID")
        var contractId: BigInteger? = null

        @SerializedName("CUSTOMER_NAME")
        var customerName: String? = null

        @SerializedName("DEVICE_TYPE")
        var deviceType: String? = null

        /**
         * Stored as a number, so any leading zero in the mobile number is not kept.
         */
        @SerializedName("MOBILE_NO")
        var mobileNo: Long? = null

        @SerializedName("PROFILE_PIC")
        var profilePicUrl: String? = null
    }

    class VehicleDetails{
        @SerializedName("DEFAULT_CAR")
        var defaultCar: Long? = null

        @SerializedName("V_MODEL")
        var model : String? = null

        @SerializedName("S_EXPIRY")
        var expiry : String? = null

        @SerializedName("V_MODEL_DESC")
        var modelDesc: String? = null

        @SerializedName("VIN")
        var vin: String? = null

        @SerializedName("DEVICE_TYPE")
        var deviceType: String? = null

        @SerializedName("vehicle_generic_img_url")
        var vehicleImageUrl: String? = null

        @SerializedName("FUEL_TYPE")
        var fuelType: String? = null

        /**
         * Gson would also fail on a non-integer value here, such as 1.5.
         */
        @SerializedName("CNG_SUPPORT")
        var cngSupport: Int? = null

        @SerializedName("INVITED_MOBILE_NUMBER")
        var invitedMobileNumber: Long? = null

        @SerializedName("REG_NO")
        var regNo: String? = null
    }

    class GuestUserDetails{
        @SerializedName("ALERT_SETTINGS")
        var alertSetting: AlertSettings? = null

        @SerializedName("INVITED_MOBILE_NUMBER")
        var invitedMobileNumber: Long? = null

        @SerializedName("INVITED_NAME")
        var invitedName: String? = null

        @SerializedName("INVITED_RELATION")
        var invitedRelation: String? = null

        /**
         * Like contractId, declared as BigInteger so that a long numeric id does not overflow.
         */
        @SerializedName("INVITED_UNIQUE_ID")
        var invitedUniqueId: BigInteger? = null

        @SerializedName("IS_VERIFIED")
        var isVerified: Int? = null

        @SerializedName("PROFILE_PIC")
        var profilePic: String? = null

        /**
         * ROLE_ID is a nested object whose role_id array holds the role numbers, not a bare list.
         */
        @SerializedName("ROLE_ID")
        var roleId: RoleId? = null
    }

    class RoleId{
        @SerializedName("role_id")
        var roleId: MutableList<Int> = mutableListOf()
    }

    /**
     * Two default groups apply. The fields from bonnet through wallpaper start as null, and those
     * from svt onward start as 0, so an absent key reads as null in the first group and as 0 in
     * the second. An explicit JSON null gives null in both.
     */
    class AlertSettings{

        @SerializedName("BONNET")
        var bonnet: Int? = null

        @SerializedName("CHARGE_OFF")
        var CHARGE_OFF: Int? = null

        @SerializedName("CHARGE_ON")
        var CHARGE_ON: Int? = null

        @SerializedName("CHARGE_STATUS")
        var CHARGE_STATUS: Int? = null

        @SerializedName("PARKING_BRAKE_FTO_G3")
        var PARKING_BRAKE_FTO_G3: Int? = null

        @SerializedName("POWERWINDOWCLOSEFTOG3")
        var POWERWINDOWCLOSEFTOG3: Int? = null

        @SerializedName("REAR_SEAT")
        var REAR_SEAT: Int? = null

        @SerializedName("HORN")
        var horn: Int? = null

        @SerializedName("POWERWINDOWCLOSE")
        var powerWindowClose: Int? = null

        @SerializedName("SUN_ROOF")
        var sunRoof: Int? = null

        @SerializedName("TRUNKLOCK")
        var trunkLock: Int? = null

        @SerializedName("WALLPAPER")
        var wallpaper: Int? = null

        /**
         * This is the first field of the group that defaults to 0 when its key is absent.
         */
        @SerializedName("SVT")
        var svt: Int? = 0

        @SerializedName("SBOFF")
        var sbOff: Int? = 0

        @SerializedName("ACIDLE")
        var acIdle: Int? = 0

        @SerializedName("SVT_IG")
        var svtIG: Int? = 0

        @SerializedName("LOWFUEL")
        var lowFuel: Int? = 0

        @SerializedName("LOWCNG")
        var lowCng: Int? = 0

        @SerializedName("LOW_RANGE")
        var lowRange: Int? = 0

        @SerializedName("WRECKER")
        var wrecker: Int? = 0

        @SerializedName("CARLOCK")
        var carunlock: Int? = 0

        @SerializedName("GEOFENCE")
        var geofence: Int? = 0

        @SerializedName("LIGHT_ON")
        var lightOn: Int? = 0

        @SerializedName("TRIP_END")
        var tripEnd: Int? = 0

        @SerializedName("TRIP_START")
        var tripStart: Int? = 0

        @SerializedName("HAZARD_LIGHT")
        var hazardLight: Int? = 0

        @SerializedName("OSPEED")
        var overSpeed: Int? = 0

        @SerializedName("PARKING_BRAKE")
        var parkingBraker: Int? = 0

        @SerializedName("OSPEED_HIGHWAY")
        var overSpeedHighway: Int? = 0

        @SerializedName("BCALL")
        var bCall: Int? = 0

        @SerializedName("ECALL")
        var eCall: Int? = 0

        @SerializedName("TOW_AWAY")
        var towAway: Int? = 0

        @SerializedName("ALARM")
        var alarm: Int? = 0

        @SerializedName("BATTERY_STATUS")
        var battery_status: Int? = 0

        @SerializedName("VALET")
        var valet: Int? = 0

        @SerializedName("LOWBATT")
        var lowBatt: Int? = 0

        @SerializedName("AC_END")
        var acEnd: Int? = 0

        @SerializedName("AC_START")
        var acStart: Int? = 0

        @SerializedName("AC_SHDL")
        var acShdl: Int? = 0

        @SerializedName("AC_TEMP_CHECK")
        var acTempCheck: Int? = 0

        @SerializedName("LOWBATTGEN1")
        var lOWBATTGEN1: Int? = 0
    }
}
