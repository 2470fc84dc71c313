/*
 * Answers a guest invite on behalf of ProfileViewModel. It copies the contract, invite, accept and
 * auth code values into a new request, adds the OS name and a device id, sends the request through
 * the repository, and reports the outcome to the view, hiding its progress first. The device id is
 * read from shared preferences; when it is missing, a random UUID is created and saved.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.GuestCodeResponse
import java.util.UUID

suspend fun ProfileViewModel.validateGuest(guestSharedKey: GuestCodeRequest) {
    // All four values must be non-null; a missing one throws before any request is sent.
    val contractId = guestSharedKey.contract_id!!
    val inviteId = guestSharedKey.invite_id!!
    val accept = guestSharedKey.accept!!
    val authCode = guestSharedKey.auth_code!!

    val guestCodeRequest = GuestCodeRequest().also {
        it.accept = accept
        it.contract_id = contractId
        it.invite_id = inviteId
        it.auth_code = authCode
        it.device_os = "Android"
        var deviceId = preferenceManager.getStringPref("device_id", "").toString()
        Log.d("MESSAGE", "getDeviceId deviceId: $deviceId")
        // Once an id has been stored it is reused, so every later guest request from this install
        // carries the same id.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            preferenceManager.putStringPref("device_id", deviceId)
        }
        it.deviceId = deviceId
    }

    val result = repository.validateGuest(guestCodeRequest)

    Log.d("MESSAGE", "validateGuest : result : $result")

    when (result) {
        is ErrorResponse -> {
            // Progress is hidden only while a view is attached. An error with code 111035 ends
            // with the progress hidden and no error shown.
            if (view != null) {
                view?.hideProgress()
                // responses with code 111035 are not passed to the view
                if (result.error[0].responseCode != 111035) {
                    view?.onRequestError(result)
                }
            }
        }
        is GuestCodeResponse -> {
            view?.hideProgress()
            view?.onGuestCodeReceived(result)
        }
        else -> {
            if (view != null) {
                view?.hideProgress()
                if (result != null) {
                    // Any non-null result of another type is cast to ErrorResponse and filtered
                    // like the first branch; a null result only hides the progress.
                    result as ErrorResponse
                    if (result.error[0].responseCode != 111035) {
                        view?.onRequestError(result)
                    }
                }
            }
        }

    }
}
