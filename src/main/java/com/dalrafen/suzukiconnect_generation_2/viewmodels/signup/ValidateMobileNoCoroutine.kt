/*
 * Re-sends the forgot-password request for the mobile number and verification key held by a
 * ValidateOtpViewModel, using the login repository rather than the sign-up one. execute builds the
 * request map and calls forgotPassword. It routes an ErrorResponse to the navigator's
 * onSignUpError and a ForgotPasswordResponse to onForgotPasswordSuccess. A null response or a
 * missing navigator reports nothing. The device id is shared with the other signup requests
 * through the "device_id" preference.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signup

import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.forgotpassword.ForgotPasswordResponse
import java.util.UUID

class ValidateMobileNoCoroutine(
    private val viewModel: ValidateOtpViewModel
) {
   suspend fun execute() {
        val it = viewModel.loginRepository.forgotPassword(buildRequestMap())
        it?.let { userDetailResponse ->
            when (userDetailResponse) {
                is ErrorResponse -> viewModel.navigator?.onSignUpError(
                    userDetailResponse
                )
                is ForgotPasswordResponse -> viewModel.navigator?.onForgotPasswordSuccess(
                         userDetailResponse
                )
                else -> viewModel.navigator?.onSignUpError(
                    userDetailResponse as ErrorResponse
                )
            }
        }
    }

    /**
     * Builds the body from the view model's mobile and verificationKey, plus the same device, OS,
     * app-version and client-credential fields that the other signup requests send.
     */
    private fun buildRequestMap(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        hashMap["mobile"] = viewModel.mobile.toString()
        hashMap["key"] = viewModel.verificationKey.toString()
        var deviceId = viewModel.preferenceManager.getStringPref("device_id", "").toString()
        // Create and store a device id the first time none is saved
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            viewModel.preferenceManager.putStringPref("device_id", deviceId)
        }
        hashMap["deviceId"] = deviceId.toString()
        hashMap["deviceOs"] = "Android"
        hashMap["appVer"] = "1.1.16"
        hashMap["client_id"] = Keys().clientID("PROD")
        hashMap["client_secret"] = Keys().clientSecret("PROD")
        return hashMap
    }
}
