/*
 * Gson target for the update-contact reply, pairing the guest-invite Result with an errors list.
 * The lateinit result throws UninitializedPropertyAccessException if read before being set.
 */
package com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.InviteGuestUserResponse

class UpdateEmergencyContactResponse {

    @SerializedName("result")
    lateinit var result: InviteGuestUserResponse.Result


    /**
     * Starts empty, so it stays empty when the reply carries no errors key.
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
