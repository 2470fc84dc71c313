/*
 * Gson target for the add-contact reply: a result typed as the guest-invite Result, plus an errors
 * list. Since result is lateinit, reading it before Gson fills it throws
 * UninitializedPropertyAccessException.
 */
package com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.InviteGuestUserResponse

class AddEmergencyContactResponse {

    @SerializedName("result")
    lateinit var result: InviteGuestUserResponse.Result


    /**
     * Stays empty when the reply carries no errors key.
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
