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
    private var result: Result? = null

    /**
     * Starts as an empty list, but an explicit JSON null replaces it with null despite the
     * non-null type.
     */
    fun getError(): List<ErrorResponse.Error> = errorData

    fun setError(errorData: List<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    /**
     * Throws if the payload had no "result" or it was null. Check getError() first when a call can
     * fail.
     */
    fun getResult(): Result = result!!

    fun setResult(result: Result) {
        this.result = result
    }


    class Result {

        @SerializedName("message")
        private var message: String? = null

        @SerializedName("data")
        private var profileData: ProfileData? = null

        @SerializedName("title")
        private var title: String? = null

        /**
         * Throws when "message" is absent. The same holds for getProfileData() and getTitle().
         */
        fun getMessage(): String = message!!

        fun setMessage(message: String) {
            this.message = message
        }

        fun getProfileData(): ProfileData = profileData!!

        fun setProfileData(profileData: ProfileData) {
            this.profileData = profileData
        }

        fun getTitle(): String = title!!

        /**
         * The parameter is named message but sets the title.
         */
        fun setTitle(message: String) {
            title = message
        }


    }

    class ProfileData {

        @SerializedName("USER_DETAILS")
        private var userData: ProfileUserDetails? = null
        @SerializedName("VEHICLE_DATA")
        private var vehicleData: ProfileVehicleDetails? = null
        /**
         * Defaults to empty when the key is absent. An explicit null makes
         * getEmergencyContactDetails() throw.
         */
        @SerializedName("EMER_CONT")
        private var emergencyContactData: List<EmergencyContactDetails>? = ArrayList()

        /**
         * This is the only getter here that returns null instead of throwing, so callers must
         * handle a missing USER_DETAILS.
         */
        fun getUserDetails(): ProfileUserDetails? = userData

        fun setUserDetails(userData: ProfileUserDetails) {
            this.userData = userData
        }

        fun getVehicleDetails(): ProfileVehicleDetails = vehicleData!!

        fun setVehicleDetails(vehicleData: ProfileVehicleDetails) {
            this.vehicleData = vehicleData
        }

        fun getEmergencyContactDetails(): List<EmergencyContactDetails> = emergencyContactData!!

        fun setEmergencyContactDetails(emergencyContactData: List<EmergencyContactDetails>) {
            this.emergencyContactData = emergencyContactData
        }



    }


}
