/*
 * Maps the user profile record from the server. It holds name, contact data, date of birth,
 * gender, home and office places with Double coordinates, default contract and VIN, and the
 * email-verified flag. Every field is nullable, so a missing key leaves null rather than failing.
 */
package com.dalrafen.suzukiconnect_generation_2.data.profile.profile

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class ProfileUserDetails {
    @SerializedName("CUSTOMER_NAME")
    var customerName: String? = null

    @SerializedName("MOBILE_NO")
    var mobileNo: Long? = null

    @SerializedName("EMAIL_ID")
    var emailId: String? = null

    @SerializedName("PROFILE_PIC")
    var profilePicUrl: String? = null

    @SerializedName("DOB")
    var dob: String? = null

    @SerializedName("GENDER")
    var gender: String? = null

    @SerializedName("HOME_LOCATION_ADDR")
    var homeLocationAddress: String? = null

    /**
     * The coordinates here are Doubles, but UpdateProfileRequest sends them as strings, so callers
     * must convert between them.
     */
    @SerializedName("HOME_LOCATION_LAT")
    var homeLocationLat: Double? = null

    @SerializedName("HOME_LOCATION_LONG")
    var homeLocationLong: Double? = null

    @SerializedName("OFCC_LOCATION_ADDR")
    var workLocationAddress: String? = null

    @SerializedName("OFFC_LOCATION_LAT")
    var workLocationLat: Double? = null

    @SerializedName("OFFC_LOCATION_LONG")
    var workLocationLong: Double? = null

    @SerializedName("DEFAULT_CONTRACT_ID")
    var contractId: BigInteger? = null

    @SerializedName("DEFAULT_VIN")
    var defaultVin: String? = null

    /**
     * Unlike the upper-case keys, this one is read from the camel-case "selectedContractId" key.
     */
    @SerializedName("selectedContractId")
    var selectedContractId: BigInteger? = null

    /**
     * Kept as an Int flag, not a Boolean.
     */
    @SerializedName("EMAIL_VERIFIED")
    var emailVerified: Int? = null
}
