/*
 * Sends the sign-in request for a validated number and routes the reply to the navigator. If the
 * number differs from the stored one, it first wipes stored preferences, carrying the FCM token
 * and its timestamp over, and clears the app's notifications. The device id is created once and
 * persisted, so later requests reuse it.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import java.util.UUID

internal suspend fun LoginViewModel.loginCoroutine(
    mobile: Long,
    passwordStr: String
) {
    this.mobile = preferenceManager.getStringPref("mobile", "")
    // Stored "9876543210" with input 9123456789 triggers the reset. An empty stored number, as on
    // first sign-in, or the same number skips it.
    if (!TextUtils.isEmpty(this.mobile) && mobile != this.mobile?.toLong()) {
        fcmToken = preferenceManager.getStringPref("fcm_token", "")
        val fcmTokenTimeStamp =
            preferenceManager.getStringPref("fcm_token_timestamp", "")
        // The FCM values are read before the clear so they can be written back after it.
        preferenceManager.clearKeepingDialogSeen()
        preferenceManager.putStringPref("fcm_token", fcmToken)
        preferenceManager.putStringPref("fcm_token_timestamp", fcmTokenTimeStamp)
        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }
    val request: HashMap<String, Any> = HashMap<String, Any>()
    request["mobile"] = mobile.toString()
    request["password"] = passwordStr
    request["os_version"] = Build.VERSION.RELEASE
    var deviceId: String = preferenceManager.getStringPref("device_id", "").toString()
    if (deviceId.isEmpty()) {
        deviceId = UUID.randomUUID().toString()
        preferenceManager.putStringPref("device_id", deviceId)
    }
    request["device_id"] = deviceId
    request["device_type"] = "Android"
    val token = firebaseTokenManager.getToken()
    // The flag is updated only for a non-empty token; an empty token is still sent.
    if(token.length > 0) {
        //update token refresh flag
        preferenceManager.updateFcmTokenFlag()
    }
    request["device_token"] =token
    request["appVer"] = "1.1.16"
    request["device_model"] = Build.MODEL
    request["client_id"] = keys.clientID("PROD")
    request["client_secret"] = keys.clientSecret("PROD")
    request["grant_type"] = "password"
    request["override"] = overrideFlag.toString();

    val result = repository.signIn(request)
    // A null result reports nothing to the navigator.
    if (result != null) {
        when (result) {
            is ErrorResponse -> navigator()?.onSignInError(result)
            is SignInResponse -> navigator()?.onSignInSuccess(result)
            else -> navigator()?.onSignInError(result as ErrorResponse)
        }
    }
}
