/*
 * Gson target for the delete-contact reply, holding the guest-invite Result and any errors.
 * Reading the lateinit result when the reply lacked it throws
 * UninitializedPropertyAccessException.
 */
package com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.InviteGuestUserResponse

class DeleteEmergencyContactResponse {

    @SerializedName("result")
    lateinit var result: InviteGuestUserResponse.Result

    /**
     * The Kotlin name is error, but it maps to the JSON key errors and starts as an empty list.
     */
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = mutableListOf()

    class Data

    class Result {

        @SerializedName("message")
        lateinit var message: String

        @SerializedName("title")
        lateinit var title: String

        @SerializedName("data")
        lateinit var data: Data
    }
}
