/*
 * Sends the customer agreement update through the repository and reports back to the navigator,
 * skipping the call when the passed scope is inactive. Whenever a navigator is attached, progress
 * is hidden first. A success goes to onCommandSuccess, and an ErrorResponse goes to
 * onScheduleError unless its first error code is 111035. ErrorResponse is matched before
 * BaseResponse, so a response of both types is treated as a failure.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.immediate

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun ImmediateClimateControlViewModel.performUpdateCustAgreementCoroutine(
    coroutineScope: CoroutineScope
) {
    if (!coroutineScope.isActive) {
        return
    }
    when (val resp = immediateClimateControlAcRepository.updateCustAgreement()) {
        is ErrorResponse-> {
            if (navigator != null) {

                navigator!!.hideProgress()

                val code = resp.error[0].responseCode
                if (code != 111035)
                    navigator!!.onScheduleError(resp)
            }
        }
        is BaseResponse -> {
            if (navigator != null) {

                navigator!!.hideProgress()

                navigator!!.onCommandSuccess(resp)
            }
        }
        else -> {
            if (navigator != null) {
                navigator!!.hideProgress()
                if (resp != null) {
                    val errorResponse = resp as ErrorResponse
                    val code = errorResponse.error[0].responseCode
                    if (code != 111035)
                        navigator!!.onScheduleError(errorResponse)
                }
            }
        }
    }
}
