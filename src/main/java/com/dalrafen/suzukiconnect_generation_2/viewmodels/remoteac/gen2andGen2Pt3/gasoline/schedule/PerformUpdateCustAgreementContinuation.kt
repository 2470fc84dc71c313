/*
 * Records the customer's agreement through the create/update repository and reports back. Errors
 * whose first code is not 111035 go to onFetchError, and any other BaseResponse goes to
 * onResponse.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class PerformUpdateCustAgreementContinuation(
    private val viewModel: GasolineClimateControlScheduleCreateUpdateViewModel,
    private val result: CoroutineScope
) {

    suspend fun execute() {
        // Returns without calling the repository when the passed scope, the launching coroutine's
        // own, has already been cancelled.
        if (!result.isActive) return
        // ErrorResponse is tested before BaseResponse, so an error reply goes to onFetchError even
        // if it also matches BaseResponse.
        when (val response = viewModel.scheduleRepository.updateCustAgreement()) {
            is ErrorResponse -> {
                // errors with response code 111035 are not passed on to the navigator
                if (viewModel.navigator != null && response.error[0].responseCode != 111035) {
                    viewModel.navigator?.onFetchError(response)
                }
            }

            is BaseResponse -> {
                 viewModel.navigator?.onResponse(response)
            }

            else -> {
                if (viewModel.navigator != null && response != null && (response as ErrorResponse).error[0].responseCode != 111035) {
                    viewModel.navigator?.onFetchError(response)
                }
            }
        }
    }

}
