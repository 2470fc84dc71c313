/*
 * Re-sends the sign-up request for the user details held by a ValidateOtpViewModel and reports the
 * result through that view model's navigator. execute builds the request map, passes it to the
 * sign-up repository, and routes an ErrorResponse to onValidateOtpError and a SignUpResponse to
 * onSignUpSuccess. A null response reports nothing. buildRequestMap also reads the "device_id"
 * preference and may write it, so later requests reuse the stored id.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signup

import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SignUpResponse
import java.util.UUID

class ResendOtpCoroutine(
    private val viewModel: ValidateOtpViewModel
) {
   suspend fun execute() {
       val it = viewModel.repository.signUp(buildRequestMap())
        it?.let { userDetailResponse ->
            when (userDetailResponse) {
                is ErrorResponse -> viewModel.navigator!!.onValidateOtpError(
                    userDetailResponse
                )
                is SignUpResponse -> viewModel.navigator!!.onSignUpSuccess(
                    userDetailResponse
                )
                else -> viewModel.navigator!!.onValidateOtpError(
                    userDetailResponse as ErrorResponse
                )
            }
        }

    }

    private fun buildRequestMap(): HashMap<String, Any> {
        // name, email and mobile must be set before execute runs; if any is null, the !! throws
        // and no request is sent.
        val name = viewModel.name!!
        val email = viewModel.email!!
        val mobile = viewModel.mobile!!
        val hashMap = HashMap<String, Any>()
        hashMap["name"] = name
        hashMap["mobile"] = mobile.toString()
        hashMap["email"] = email
        var deviceId = viewModel.preferenceManager.getStringPref("device_id", "").toString()
        // Create and store a device id the first time none is saved
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            viewModel.preferenceManager.putStringPref("device_id", deviceId)
        }
        hashMap["deviceId"] = deviceId.toString()
        hashMap["deviceOs"] = "Android"
        hashMap["appVer"] = "1.1.16"
        // The client credentials come from a new Keys instance on each call, not from the view
        // model's keys.
        hashMap["client_id"] = Keys().clientID("PROD")
        hashMap["client_secret"] = Keys().clientSecret("PROD")
        return hashMap
    }
}
