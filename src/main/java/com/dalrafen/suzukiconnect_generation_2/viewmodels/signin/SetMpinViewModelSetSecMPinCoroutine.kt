/*
 * Sends the secondary MPIN request built from the caller's non-null cPin, mPin and key, and passes
 * the reply to the navigator. Unlike setMPinCoroutine, it requires a navigator to be attached,
 * since each branch uses !!.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.SetMPinRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SetMPinResponse

internal suspend fun SetMpinViewModel.setSecMPinCoroutine(setPinRequest: SetMPinRequest) {
    val result = repository.setSecMPin(
        SetMPinRequest().apply {
            cPin = setPinRequest.cPin!!
            mPin = setPinRequest.mPin!!
            key = setPinRequest.key!!
        }
    )
    when (result) {
        is ErrorResponse -> navigator()!!.onSetMPinError(result)
        is SetMPinResponse -> navigator()!!.onSetMPinSuccess(result)
        else -> navigator()!!.onSetMPinError(result as ErrorResponse)
    }
}
