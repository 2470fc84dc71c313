/*
 * Runs one charging-history request through the view model's repository and hands the result to
 * the navigator. A ChargingHistoryResponse goes to onHistoryLoaded and an ErrorResponse goes to
 * onHistoryError. The navigator is read only after the repository call returns, so it is whatever
 * screen is attached at that moment.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.request.ChargingHistoryRequest
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.response.ChargingHistoryResponse

class ChargingHistoryApiCoroutine(private val viewModel: ChargingHistoryViewModel, private val request: ChargingHistoryRequest) {

    suspend fun execute() {
        val response = viewModel.repository.getChargingHistory(request)

        val navigator = viewModel.navigator

        when (response) {
            is ErrorResponse -> {
                navigator.onHistoryError(response)
            }
            is ChargingHistoryResponse -> {
                navigator?.onHistoryLoaded(response)
            }
            else -> {
                // A null response produces no callback, while any other value is cast to
                // ErrorResponse and its first error entry decides whether it is reported.
                response?.let {
                    val errorCode = it as ErrorResponse
                    // error code 111035 is not passed on to the screen
                    if(errorCode.error[0].responseCode != 111035) {
                        navigator?.onHistoryError(errorCode)
                    }
                }

            }
        }
    }
}
