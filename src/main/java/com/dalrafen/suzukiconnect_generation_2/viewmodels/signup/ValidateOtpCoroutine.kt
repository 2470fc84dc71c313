/*
 * Sends the OTP for checking and reports the result to a ValidateOtpViewModel's navigator. An
 * ErrorResponse goes to onForgotPasswordError and a ValidateOtpResponse goes to onOtpValidated.
 * Nothing is reported when no navigator is attached. The request reads otp and oaiToken from the
 * view model, so both must be set first.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signup

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.ValidateOtpResponse
import java.util.UUID

class ValidateOtpCoroutine(
    private val viewModel: ValidateOtpViewModel) {
   suspend fun execute(
        otp: String,
    ) {
        val it = viewModel.repository.validateOTP(buildRequestMap())
        when (it) {
            is ErrorResponse -> viewModel.navigator?.onForgotPasswordError(
                it
            )
            is ValidateOtpResponse -> viewModel.navigator?.onOtpValidated(
                     it
            )
            else -> viewModel.navigator?.onForgotPasswordError(
                it as ErrorResponse
            )
        }

    }

    private fun buildRequestMap(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        hashMap["mobile"] = viewModel.mobile.toString()
        // A null otp or oaiToken throws here, before the repository is called.
        hashMap["OTP"] = viewModel.otp!!
        hashMap["OAI"] = viewModel.oaiToken!!
        var deviceId = viewModel.preferenceManager.getStringPref("device_id", "").toString()
        // Create and store a device id the first time none is saved
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            viewModel.preferenceManager.putStringPref("device_id", deviceId)
        }
        hashMap["deviceId"] = deviceId.toString()
        hashMap["deviceOs"] = "Android"
        hashMap["appVer"] = "1.1.16"
        // Unlike the resend paths, the client credentials here come from the view model's injected
        // Keys.
        hashMap["client_id"] = viewModel.keys.clientID("PROD")
        hashMap["client_secret"] = viewModel.keys.clientSecret("PROD")
        return hashMap
    }
}
