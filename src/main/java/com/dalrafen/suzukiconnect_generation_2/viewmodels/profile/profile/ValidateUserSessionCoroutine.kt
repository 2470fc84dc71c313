package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile.ValidateUserSessionRequest
import com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile.ValidateUserSessionResponse

/**
 * Coroutine job for validating the user session
 *
 * @property viewModel            Reference to view model invoking this job
 * @property request Model object for the validate user session request
 *
 * @constructor Create Validate user session coroutine
 */
class ValidateUserSessionCoroutine(
    private val viewModel : ProfileViewModel,
    private val request: ValidateUserSessionRequest
){

    /**  Code of the coroutine to be called from ViewModel class  */
    suspend operator fun invoke() {
        // The call suspends until the repository answers; callbacks are read only afterwards, so a
        // screen detached in the meantime gets nothing.
        val result = viewModel.repository.validateUserSession(request)

        Log.d(viewModel.TAG, "validateUserSession : result : $result")

        val callbacks = viewModel.callbacks

        when(result){
            is ErrorResponse -> {
                callbacks?.let {
                    val responseCodeBadReq = result.error[0].responseCode
                    // Only the first error entry is read, so the list must hold at least one; code
                    // 111035 is never forwarded to the callbacks.
                    if (responseCodeBadReq != 111035) it.onRequestError(result)
                }
            }
            is ValidateUserSessionResponse -> callbacks?.onSessionValidated(result, request.contract_id)
            // A null result reports nothing to the callbacks.
            null -> {}
            else -> {
                callbacks?.let {
                    val response = result as ErrorResponse
                    val responseCodeBadReq = response.error[0].responseCode
                    if (responseCodeBadReq != 111035) it.onRequestError(response)
                }
            }
        }
    }
}
