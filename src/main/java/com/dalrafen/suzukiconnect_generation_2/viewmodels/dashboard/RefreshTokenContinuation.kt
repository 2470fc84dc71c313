package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.api.response.TokenUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.data.tokenupdate.TokenUpdateRequest
import java.util.UUID

// Refreshes the JWT with the stored tokens and device id, then reports the outcome to the view.
internal suspend fun DashBoardViewModel.runRefreshToken() {
    // The non-null assertion throws if the stored pref comes back null. The empty default only
    // covers a missing key.
    val token = preferenceManager.getStringPref("key_jwt_token", "")!!
    val refreshToken = preferenceManager.getStringPref("refresh_token", "")!!
    val request = TokenUpdateRequest()
    request.appVersion = "1.1.16"
    request.deviceOs = "Android"
    // toString() turns a null pref into the text "null", which is not empty, so a fresh id is then
    // not generated.
    var deviceId = preferenceManager.getStringPref("device_id", "").toString()
    Log.i("MESSAGE", "getDeviceId deviceId: $deviceId")
    if (deviceId.isEmpty()) {
        // No stored device id yet: generate one and persist it
        deviceId = UUID.randomUUID().toString()
        preferenceManager.putStringPref("device_id", deviceId)
    }

    // The same device id is reused on later refreshes once it has been persisted.
    val result = dashboardRepository.refreshToken(token, refreshToken, deviceId)
    Log.i("MESSAGE", "refreshToken : result : ${result?.javaClass?.simpleName}")
    when (result) {
        is ErrorResponse -> view?.onDashboardError(result)
        is TokenUpdateResponse -> view?.onTokenUpdated(result)

        else -> {
            // Any result that is neither ErrorResponse nor TokenUpdateResponse, null included,
            // is not passed on to the view.
            (result as? ErrorResponse)?.let { view?.onDashboardError(it) }
        }
    }
}
