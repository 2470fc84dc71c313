package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.GuestCodeResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.GuestCodeRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.GuestCodeCallback
import kotlinx.coroutines.launch
import java.math.BigInteger
import java.util.UUID

class GuestCodeViewModel(
    private val repository: GuestCodeRepository,
    private val preferenceManager: SharedPrefsManager

) :
    BaseViewModel<GuestCodeCallback>() {
    var guestCode: String? = null
    private val tag = GuestCodeViewModel::class.java.canonicalName

    /**
     * Validates the guest code; the four request fields are required, and a null one throws before
     * any network call.
     */
    fun proceedClick(request: GuestCodeRequest){
        viewModelScope.launch {
            // The request is rebuilt rather than passed through, so the device id and OS are
            // always set here.
            var result = repository.validateGuest(
                createGuestCodeRequest(
                    request.contract_id!!,
                    request.invite_id!!,
                    request.accept!!,
                    request.auth_code!!
                )
            )
            printLog(tag, "getVehicleDetails : result : $result")
            when {
                result is ErrorResponse -> {
                    callback.onGuestCodeError(result)
                }

                result is GuestCodeResponse -> {
                    callback.onGuestCodeSuccess(result)
                }

                else -> {
                    callback.onGuestCodeError(result as ErrorResponse)
                }
            }
        }
    }

    /**
     * Copies the four caller fields and adds the device OS and id.
     */
    private fun createGuestCodeRequest(
        contractId: String,
        inviteId: BigInteger,
        accept: String,
        authCode: String
    ): GuestCodeRequest {
        val guestCodeRequest = GuestCodeRequest()
        guestCodeRequest.accept = accept
        guestCodeRequest.contract_id = contractId
        guestCodeRequest.invite_id = inviteId
        guestCodeRequest.auth_code = authCode
        guestCodeRequest.device_os = "Android"
        guestCodeRequest.deviceId = getDeviceId(preferenceManager)
        return guestCodeRequest
    }

    // Returns the stored device id, creating and saving a new one when none is stored yet
    private fun getDeviceId(preferenceManager: SharedPrefsManager): String {
        // toString guards against a null read; a blank id counts as present, only an empty one is
        // replaced.
        var deviceId = preferenceManager.getStringPref("device_id", "").toString()
        printLog(tag, "getDeviceId deviceId: $deviceId")
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            // Saved so every later request from this install reuses the same id.
            preferenceManager.putStringPref("device_id", deviceId)
        }
        return deviceId
    }
}
