package com.dalrafen.suzukiconnect_generation_2.viewmodels.forgotpassword

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.forgotpassword.ForgotPasswordResponse
import java.util.HashMap
import java.util.UUID

/**
 * Shows progress, sends the forgot-password request and routes the reply to the OTP screen or to
 * an error. A null reply (an answer without a body) ends the progress as an empty error.
 */
suspend fun ForgotPasswordViewModel.validateMobileNo() {
    if (getNavigator() != null) {
        getNavigator().showProgress()
    }
    val postMap = HashMap<String, Any>()
    postMap["mobile"] = mobileNo.toString()
    var deviceId = preferenceManager.getStringPref("device_id", "").toString()
    Log.d("MESSAGE", "getDeviceId deviceId: $deviceId")
    // The id is made once and stored, so later requests from this install reuse the same device
    // id.
    if (deviceId.isEmpty()) {
        deviceId = UUID.randomUUID().toString()
        preferenceManager.putStringPref("device_id", deviceId)
    }
    postMap["deviceId"] = deviceId
    postMap["deviceOs"] = "Android"
    postMap["appVer"] = "1.1.16"
    // Client credentials are always taken for "PROD", whatever build runs this.
    postMap["client_id"] = keys.clientID("PROD")
    postMap["client_secret"] = keys.clientSecret("PROD")

    val response = repository.forgotPassword(postMap) ?: ErrorResponse()

    if (response != null) {
        if (response is ForgotPasswordResponse) {
            if (getNavigator() != null) {
                getNavigator().navigateToOtp(response)
            }
        } else if (response is ErrorResponse) {
            if (getNavigator() != null) {
                getNavigator().showError(response)
            }
        } else {
            if (getNavigator() != null) {
                getNavigator().showError(response as? ErrorResponse ?: ErrorResponse())
            }
        }
    }
}
