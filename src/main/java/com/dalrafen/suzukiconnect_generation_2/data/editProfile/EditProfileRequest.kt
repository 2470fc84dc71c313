/*
 * Carries the fields a profile edit sends, each mapped to the upper-case JSON key in its
 * annotation, and prints them one per line. Every field is nullable and unset ones stay null,
 * except the two action fields, which start at 0.
 */
package com.dalrafen.suzukiconnect_generation_2.data.editProfile

import com.google.gson.annotations.SerializedName

class EditProfileRequest {

    @SerializedName("CUSTOMER_NAME")
    var customerName: String? = null

    @SerializedName("MOBILE_NO")
    var mobileNumber: Long? = null

    @SerializedName("EMAIL_ID")
    var emailId: String? = null

    @SerializedName("DOB")
    var dob: String? = null

    @SerializedName("GENDER")
    var gender: String? = null

    /**
     * Starts at 0 rather than null, so it has a value even when the caller never sets it;
     * locationAction below follows the same rule.
     */
    @SerializedName("USER_DETAILS_ACTION")
    var userDetailsAction: Int? = 0

    @SerializedName("HOME_LOCATION_ADDR")
    var homeAddress: String? = null

    @SerializedName("HOME_LOCATION_LAT")
    var homeAddressLat: String? = null

    @SerializedName("HOME_LOCATION_LONG")
    var homeAddressLong: String? = null

    @SerializedName("OFCC_LOCATION_ADDR")
    var workAddress: String? = null

    @SerializedName("OFFC_LOCATION_LAT")
    var workAddressLat: String? = null

    @SerializedName("OFFC_LOCATION_LONG")
    var workAddressLong: String? = null

    @SerializedName("LOCATION_ACTION")
    var locationAction: Int? = 0

    override fun toString(): String {
        // Builds one labelled line for each of the thirteen fields in declaration order; a null
        // field prints as the text null through string concatenation.
        return ("Customer Name :  " + customerName
                + "\nMobile Number :  " + mobileNumber
                + "\nEmail Id :  " + emailId
                + "\nDOB :  " + dob
                + "\nGender :  " + gender
                + "\nUser Details Action :  " + userDetailsAction
                + "\nHome Address :  " + homeAddress
                + "\nHome Address Lat :  " + homeAddressLat
                + "\nHome Address Long :  " + homeAddressLong
                + "\nWork Address :  " + workAddress
                + "\nWork Address Lat :  " + workAddressLat
                + "\nWork Address Long :  " + workAddressLong
                + "\nLocation Action :  " + locationAction)
    }
}
