package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile_details

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.AuthCodeRequest
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.AuthCodeResponse

import java.math.BigInteger
import java.util.UUID

/**
 * Coroutine job for requesting the auth code of an invite
 *
 * @property viewModel            Reference to view model invoking this job
 * @property inviteId             Id of the invite the auth code is requested for
 *
 * @constructor Create Profile details auth code job
 */
class ProfileDetailsInvoiceJob(private val viewModel : ProfileDetailsViewModel,
                               private val inviteId : BigInteger?
) {

    /**  Code of the coroutine to be called from ViewModel class  */
    suspend operator fun invoke() {
        val result = run {
            // inviteId must be set; a null throws here before any request is built or any callback
            // runs.
            val requiredInviteId = inviteId!!
            val authCodeRequest = AuthCodeRequest()
            // A null contract id becomes the text "null" and the request is still sent.
            authCodeRequest.contract_id = viewModel.contractId.toString()
            authCodeRequest.invite_id = requiredInviteId.toString()
            authCodeRequest.device_os = "Android"
            var deviceId = viewModel.preferenceManager.getStringPref("device_id", "").toString()
            Log.d(viewModel.tag, "getDeviceId deviceId: $deviceId")
            // A missing device id is generated once and stored for later requests
            if (deviceId.isEmpty()) {
                // The random UUID is stored so that later requests reuse the same device id.
                deviceId = UUID.randomUUID().toString()
                viewModel.preferenceManager.putStringPref("device_id", deviceId)
            }
            authCodeRequest.deviceId = deviceId
            viewModel.repository.getAuthCode(authCodeRequest)
        }

        Log.d(viewModel.tag, "getVehicleDetails : result : $result")

        val callbacks = viewModel.callbacks

        when(result){
            is ErrorResponse -> {
                // In this job the loader is hidden in every branch, whatever the error code.
                callbacks?.let {
                    it.hideLoader()
                    val responseCodeBadReq = result.error[0].responseCode
                    if (responseCodeBadReq != 111035) it.onAuthError(result)
                }
            }
            is AuthCodeResponse -> {
                callbacks?.let {
                    it.hideLoader()
                    it.onAuthCodeReceived(result)
                }
            }
            else -> {
                // A null result also lands here: the loader is hidden but no error is reported.
                callbacks?.let {
                    it.hideLoader()
                    if (result != null) {
                        val response = result as ErrorResponse
                        val responseCodeBadReq = response.error[0].responseCode
                        if (responseCodeBadReq != 111035) it.onAuthError(response)
                    }
                }
            }
        }
    }
}
