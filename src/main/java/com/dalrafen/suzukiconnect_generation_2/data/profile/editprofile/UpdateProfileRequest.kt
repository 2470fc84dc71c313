/*
 * Holds the profile edit payload. With no @SerializedName annotations, each property name is sent
 * as its JSON key. Coordinates are strings here, unlike the Double fields of ProfileUserDetails.
 */
package com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile

class UpdateProfileRequest {
    var MOBILE_NO:String? = null
    var CUSTOMER_NAME:String? = null
    var EMAIL_ID:String? = null
    var DOB: String? = null
    var GENDER: String? = null
    var HOME_LOCATION_ADDR:String? = null
    var HOME_LOCATION_LONG:String? = null
    var HOME_LOCATION_LAT:String? = null
    var OFCC_LOCATION_ADDR:String? = null
    var OFFC_LOCATION_LONG:String? = null
    var OFFC_LOCATION_LAT:String? = null
    /**
     * Both action fields are nullable Ints, so an unset action stays null.
     */
    var USER_DETAILS_ACTION:Int? = null
    var LOCATION_ACTION:Int? = null
}
