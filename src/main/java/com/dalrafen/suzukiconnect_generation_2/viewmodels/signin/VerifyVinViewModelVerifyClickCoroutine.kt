/*
 * Sends a VIN check for the caller's contract_id and VIN, both required non-null, tagged with the
 * device OS and a device id. It passes the reply to the navigator when one is attached.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.VerifyVinRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VerifyVinResponse
import java.util.UUID

internal suspend fun VerifyVinViewModel.verifyClickCoroutine(verifyRequest: VerifyVinRequest) {
    val result = repository.verifyVin(
        VerifyVinRequest().apply {
            contract_id = verifyRequest.contract_id!!
            VIN = verifyRequest.VIN!!
            deviceOs = "Android"
            // Shares the "device_id" preference with the sign-in request, so both send the same
            // id; whichever caller first finds it empty creates and saves it.
            var deviceId: String =
                preferenceManager.getStringPref("device_id", "").toString()
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString()
                preferenceManager.putStringPref("device_id", deviceId)
            }
            this.deviceId = deviceId
        }
    )
    when (result) {
        is ErrorResponse -> navigator()?.onVerifyVinError(result)
        is VerifyVinResponse -> navigator()?.onVerifyVinSuccess(result)
        else -> navigator()?.onVerifyVinError(result as ErrorResponse)
    }
}
