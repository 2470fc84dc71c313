/*
 * Calls the repository's customer-agreement update once, provided the caller's scope is still
 * active, and reports onSuccess or onUpdateError to the navigator. The scope is checked only
 * before the call, so cancellation while the call is suspended is not rechecked here.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Updates the customer agreement if the given scope passes the isActive check, then routes the result
 * to the navigator.
 */
class PerformUpdateCustAgreementCoroutine(
    private val viewModel: ClimateControlScheduleCreateUpdateViewModel
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (coroutineScope.isActive) {

            val response = viewModel.climateControlGenThreeScheduleCreateUpdateRepository.updateCustAgreement()
            // ErrorResponse is tested before BaseResponse, so an ErrorResponse that is also a
            // BaseResponse is routed to onUpdateError rather than onSuccess.
            when (response) {
                is ErrorResponse -> {

                    // Error code 111035 in the first entry suppresses the callback.
                    if (response.error[0].responseCode != 111035) {
                        viewModel.getNavigator()?.onUpdateError(response)
                    }
                }
                is BaseResponse -> {

                    viewModel.getNavigator()?.onSuccess(response)

                }
                else -> {
                    if (viewModel.getNavigator() != null) {
                        (response as ErrorResponse?)?.let { err ->
                            if (err.error[0].responseCode != 111035) {
                                viewModel.getNavigator()?.onUpdateError(err)
                            }
                        }
                    }
                }
            }
        }
    }
}
