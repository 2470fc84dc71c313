/*
 * Sends an MPIN-setting request copied from the caller's cPin, mPin and key, each of which must be
 * non-null. It passes an error or success reply to the navigator and skips that step if no
 * navigator is attached.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.SetMPinRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SetMPinResponse

internal suspend fun SetMpinViewModel.setMPinCoroutine(setPinRequest: SetMPinRequest) {
    val result = repository.setMPin(
        SetMPinRequest().apply {
            cPin = setPinRequest.cPin!!
            mPin = setPinRequest.mPin!!
            key = setPinRequest.key!!
        }
    )
    when (result) {
        is ErrorResponse -> navigator()?.onSetMPinError(result)
        is SetMPinResponse -> navigator()?.onSetMPinSuccess(result)
        else -> navigator()?.onSetMPinError(result as ErrorResponse)
    }
}
