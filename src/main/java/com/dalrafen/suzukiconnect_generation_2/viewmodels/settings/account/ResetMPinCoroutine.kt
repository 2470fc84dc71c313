/*
 * Holds no state: run takes the repository, log tag and navigator from the view model and sends an
 * error result to onError and a BaseResponse to onSuccess.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.account

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.ResetMPinRequest

/**
 * Sends a copy of the given MPIN reset request and reports the result to the navigator.
 */
class ResetMPinCoroutine(
    private val viewModel: ResetMpinViewModel,
    private val request: ResetMPinRequest
) {

    suspend fun run() {
        val result =
            viewModel.repository.resetMPin(
                ResetMPinRequest().apply {
                    // All three fields must be non-null in the given request, or !! throws before
                    // the repository is called.
                    cPin = request.cPin!!
                    mPin = request.mPin!!
                    pwd = request.pwd!!
                }
            )
        Log.d(viewModel.logTag, "resetMPin : result : $result")
        // ErrorResponse is tested first, so it goes to onError even if it is also a BaseResponse.
        when (result) {

            is ErrorResponse -> viewModel.navigator.onError(result)
            is BaseResponse -> viewModel.navigator.onSuccess(result)
            else -> if (result != null) {
                (result as? ErrorResponse)?.let {
                    viewModel.navigator.onError(it)
                }
            }
        }
    }

}
