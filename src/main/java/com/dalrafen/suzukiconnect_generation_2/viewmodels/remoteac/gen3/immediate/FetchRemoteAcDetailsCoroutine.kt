/*
 * Loads the gen3 remote AC details and hands them to the navigator, hiding progress in each branch
 * where a navigator is attached. An ErrorResponse goes to onTemperatureError unless its first
 * error code is 111035. On success the details are delivered first. Then a timer tick is sent with
 * the seconds since the last update time of the climate details currently stored on the view
 * model.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.immediate

import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.startnow.Gen3ImmediateClimateControlRemoteAcDetailsResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun ImmediateClimateControlViewModel.fetchRemoteAcDetailsCoroutine(
    coroutineScope: CoroutineScope
) {
    if (!coroutineScope.isActive) {
        return
    }
    when (val resp = immediateClimateControlAcRepository.fetchGen3RemoteAcDetails()) {
        is ErrorResponse -> {
            if (navigator != null) {
                navigator!!.hideProgress()
                val code = resp.error[0].responseCode
                if (code != 111035)
                    navigator!!.onTemperatureError(resp)
            }
        }
        is Gen3ImmediateClimateControlRemoteAcDetailsResponse -> {
            if (navigator != null) {
                navigator!!.hideProgress()
                navigator!!.onAcDetailsLoaded(resp)
            }
            // lut stays null when no climate details are stored, and secondsSince then receives null.
            var lut: String? = null
            // The lut comes from whatever setGasolineClimateDetails last stored; this function
            // does not store the new response itself.
            getGasolineClimateDetails()?.let {
                lut = it.lut
            }
            navigator?.onTimerTick(DateTimeUtils.secondsSince(lut))
        }
        else -> {
            if (navigator != null) {
                navigator!!.hideProgress()
                if (resp != null) {
                    val errorResponse = resp as ErrorResponse
                    val code = errorResponse.error[0].responseCode
                    if (code != 111035)
                        navigator!!.onTemperatureError(errorResponse)
                }
            }
        }
    }
}
