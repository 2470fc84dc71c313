/*
 * Gson maps a profile response onto this class: an "errors" list and a "result" wrapper. The
 * wrapper carries a message, a title and a "data" block with user, vehicle and emergency-contact
 * sections. Every JSON key lands in a private nullable backing field. A public property fronts
 * each field, and most of those getters use "!!".
 */
package com.dalrafen.suzukiconnect_generation_2.data.profile.profile_details

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.EmergencyContactDetails
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileUserDetails
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileVehicleDetails

class ProfileDetailsResponse {

    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = ArrayList<ErrorResponse.Error>()

    @SerializedName("result")
    private var _result: Result? = null

    /**
     * Starts as an empty list, so reading it never throws. It stays empty when the key is absent,
     * since Gson builds the object through its no-arg constructor.
     */
    var error: List<ErrorResponse.Error>
        get() = errorData
        set(value) {
            errorData = value
        }

    /**
     * Throws NullPointerException when the JSON had no "result". Check error first before calling
     * it.
     */
    var result: Result
        get() = _result!!
        set(value) {
            _result = value
        }


    class Result {

        @SerializedName("message")
        private var _message: String? = null

        @SerializedName("data")
        private var _profileData: ProfileData? = null

        @SerializedName("title")
        private var _title: String? = null

        /**
         * Like profileData and title below, this getter throws when its key was missing.
         */
        var message: String
            get() = _message!!
            set(value) {
                _message = value
            }

        var profileData: ProfileData
            get() = _profileData!!
            set(value) {
                _profileData = value
            }

        var title: String
            get() = _title!!
            set(value) {
                _title = value
            }



    }

    class ProfileData {

        @SerializedName("USER_DETAILS")
        private var userData: ProfileUserDetails? = null
        @SerializedName("VEHICLE_DATA")
        private var vehicleData: ProfileVehicleDetails? = null
        @SerializedName("EMER_CONT")
        private var emergencyContactData: List<EmergencyContactDetails>? = ArrayList()

        /**
         * The only section exposed as nullable, so callers must handle a missing "USER_DETAILS"
         * themselves.
         */
        var userDetails: ProfileUserDetails?
            get() = userData
            set(value) {
                userData = value
            }

        var vehicleDetails: ProfileVehicleDetails
            get() = vehicleData!!
            set(value) {
                vehicleData = value
            }

        /**
         * An absent key keeps the empty list from the initializer. An explicit JSON null makes
         * this getter throw.
         */
        var emergencyContactDetails: List<EmergencyContactDetails>
            get() = emergencyContactData!!
            set(value) {
                emergencyContactData = value
            }



    }


}
