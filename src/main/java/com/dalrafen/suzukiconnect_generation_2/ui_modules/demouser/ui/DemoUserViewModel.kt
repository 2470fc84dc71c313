/*
 * Keeps an access token fresh by passing the stored token, refresh token and device id to the
 * login repository and reporting the outcome to a TokenUpdateListener. refreshTokenTimer starts a
 * loop on a separate main-thread scope that triggers a refresh and then waits, until cancelJob
 * stops it. Each refresh itself runs in viewModelScope. preferenceManager is lateinit and must be
 * set before either method runs.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.api.response.TokenUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.data.tokenupdate.TokenUpdateRequest
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.UUID

class DemoUserViewModel(val repository: LoginRepository) :
    BaseViewModel<TokenUpdateListener>() {
    /**
     * With a SupervisorJob, the failure of one child does not cancel this scope or other children.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Null means no timer loop is running.
     */
    private var refreshJob: Job? = null
    lateinit var preferenceManager: SharedPrefsManager

    fun cancelJob() {
        // With no running loop this does nothing and the listener is not told; otherwise
        // listener() must return non-null here.
        refreshJob?.let {
            listener()!!.onRefreshStarted()
            it.cancel()
            refreshJob = null
            Log.i("MESSAGE", "cancelJob : scope isActive : ${scope.isActive}")
        }
    }

    // Refreshes the token once a minute while the job is active
    fun refreshTokenTimer() {
        refreshJob = scope.launch {
            Log.i("MESSAGE", "dashboard : inside launch : isActive : $isActive")
            // refreshToken returns as soon as it has launched, so the delay counts from each
            // request's start, and cancelling this loop leaves an in-flight request running.
            while (isActive) {
                refreshToken()
                delay(60000L)
            }
        }
    }

    fun refreshToken() {
        viewModelScope.launch {
            val old_token =
                preferenceManager.getStringPref("key_jwt_token", "")!!
            val refreshToken =
                preferenceManager.getStringPref("refresh_token", "")!!
            var deviceId = "${preferenceManager.getStringPref("device_id", "")}"
            Log.d("MESSAGE", "getDeviceId deviceId: $deviceId")
            // A missing device id is replaced by a random UUID and saved, so later refreshes reuse
            // it.
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString()
                preferenceManager.putStringPref(
                    "device_id",
                    deviceId
                )
            }
            val tokenRequest = TokenUpdateRequest().apply {
                appVersion = "1.1.16"
                deviceOs = "Android"
            }
            val result =
                repository.refreshToken(old_token, refreshToken, deviceId)
              Log.i("MESSAGE", "refreshToken : result : $result")

            // If listener() returns null the result is not reported.
            when (result) {
                is TokenUpdateResponse -> listener()?.onTokenUpdateSuccess(result)
                is ErrorResponse -> listener()?.onTokenUpdateError(result)
                else -> listener()?.onTokenUpdateError(result as ErrorResponse)
            }
        }
    }

}
