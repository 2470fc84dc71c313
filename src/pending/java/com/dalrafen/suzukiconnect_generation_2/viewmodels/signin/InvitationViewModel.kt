package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.GuestCodeResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.InvitationRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.GuestCodeListener
import java.math.BigInteger
import java.util.UUID
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class InvitationViewModel(
    private val repository: InvitationRepository,
    private val preferenceManager: SharedPrefsManager
) :
    BaseViewModel<GuestCodeListener>() {

    private val tag = InvitationViewModel::class.java.canonicalName

    /**
     * The view is told to cancel before the logout request is sent, so it does not wait on the
     * server result.
     */
    fun logout(){
      if(callback!=null) {
            callback.onGuestCodeCancel()
        }

        viewModelScope.launch {
            var result = repository.logout()
            printLog(tag, "logout : result : $result")

            // The contract id is read after logout completes, so any value written meanwhile is
            // what gets passed on.
            val contractId = preferenceManager.getStringPref("contract_id","0")

            when {
                // ErrorResponse is tested before BaseResponse so an error is not taken as a
                // success if it is also a BaseResponse.
                result is ErrorResponse -> {
                    if (callback != null) {
                        Analytics.logRequestResult(contractId, false)
                        callback.onErrorDialog(result)
                    }
                }
                result is BaseResponse -> {
                    if (callback != null) {
                        // The success path and both error paths each log their result.
                        Analytics.logRequestResult(contractId, true)
                        callback.onBaseResponse(result)
                    }
                }
                else -> {
                    // A null result is dropped with no callback; any other unexpected type throws
                    // on the cast.
                    if (callback != null && result!=null) {
                        Analytics.logRequestResult(contractId, false)
                        callback.onErrorDialog(result as ErrorResponse)
                    }
                }
            }
        }
    }

    /**
     * Sends the guest response with whatever accept value the caller set; all four request fields
     * must be non-null.
     */
    fun denyClick(request: GuestCodeRequest){
        viewModelScope.launch {
            var result = repository.validateGuest(
                createGuestCodeRequest(
                    request.contract_id!!,
                    request.invite_id!!,
                    request.accept!!,
                    request.auth_code!!
                )
            )
            printLog(tag, "validateGuest : result : $result")
            when {
                result is ErrorResponse -> {
                    if(callback!=null) {
                        callback.onGuestCodeFailure(result)
                    }
                }

                result is GuestCodeResponse -> {
                    if(callback!=null) {
                        callback.onGuestCodeReceived(result)
                    }
                }

                else -> {
                    // Null results are ignored; non-null results of any other type throw on the
                    // cast.
                    if(callback!=null && result!=null) {
                        callback.onGuestCodeFailure(result as ErrorResponse)
                    }
                }
            }
        }
    }

    /**
     * Builds the request the same way as GuestCodeViewModel, so both screens send the same device
     * id and OS.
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
        // Shares the "device_id" key with GuestCodeViewModel, so whichever screen runs first
        // creates the id both use.
        var deviceId = preferenceManager.getStringPref("device_id", "").toString()
        printLog(tag, "getDeviceId deviceId: $deviceId")
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            preferenceManager.putStringPref("device_id", deviceId)
        }
        return deviceId
    }
}
