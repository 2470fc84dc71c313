/*
 * Sends an immediate remote climate command for the gen3 screen and reports the outcome. The call
 * is skipped when the passed scope is no longer active. Otherwise the repository result is
 * matched, logged to analytics as "success" or "failure", and forwarded to the navigator, with
 * showProgress called first in every branch. Nothing is reported or logged when no navigator is
 * attached.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.immediate

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.startnow.AcGen3ImmediateRemoteApiRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun ImmediateClimateControlViewModel.acGen3RemoteApiCoroutine(
    coroutineScope: CoroutineScope,
    request: AcGen3ImmediateRemoteApiRequest
) {

    if (!coroutineScope.isActive) {
        return
    }
    when (val resp = immediateClimateControlAcRepository.acGen3RemoteApi(
        preferenceManager.getStringPref("r_key", "")!!,
        request
    )) {


        is ErrorResponse -> {
            if (navigator != null) {
                trackRemoteOperation("failure")
                navigator!!.showProgress()
                navigator!!.onAcStatusError(resp)
            }
        }

        is BaseResponse -> {
            if (navigator != null) {
                trackRemoteOperation("success")
                navigator!!.showProgress()
                navigator!!.onSettingSuccess(resp)
            }
        }

        else -> {
            if (navigator != null) {
                navigator!!.showProgress()
                if (resp != null) {
                    val errorResponse = resp as ErrorResponse
                    val code = errorResponse.error[0].responseCode
                    if (code != 111035){
                        trackRemoteOperation("failure")
                        navigator!!.onAcStatusError(errorResponse)
                    }
                }
            }
        }

    }
}
