package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.example.example.ChargeOnResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

/**
 * Runs one charge enable call and forwards the result to the navigator.
 */
class EnableRemoteChargingCoroutine(private val viewModel: ChargeNowViewModel) {

    suspend fun execute() {
        val response = viewModel.chargeNowRepository.updateChargeOnGen3(viewModel.preferenceManager.getStringPref(
            "r_key",
            "")!!)

        val navigator = viewModel.navigator

        when (response) {
            is ErrorResponse -> {
                navigator?.let {
                    // onLoadStarted is called before every result, error or success.
                    it.onLoadStarted()
                    it.onError(response)
                }
            }
            is ChargeOnResponse -> {
                navigator?.let {

                    it.onLoadStarted()
                    it.onStatusUpdate(response)
                }
            }
            else -> {
                // A null response leads only to onLoadStarted, with no error shown.
                navigator?.let {
                    it.onLoadStarted()
                    if (response != null) {
                        // Errors here are filtered on code 111035, while the ErrorResponse branch
                        // above forwards every error.
                        val errorCode = response as ErrorResponse
                        // error code 111035 is not passed on to the screen
                        if(errorCode.error[0].responseCode != 111035) {
                            it.onError(errorCode)
                        }
                    }

                }
            }
        }
    }
}
