/*
 * Fetches the charge-now charging details and passes them to the navigator. In every branch with
 * an attached navigator, hideProgress is called before anything else, so the progress state is
 * cleared even when an error is suppressed. A ChargeNowChargingDetailsResponse goes to
 * onChargingDetails, and an ErrorResponse goes to onDetailsError unless its first error carries
 * code 111035.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails.ChargeNowChargingDetailsResponse

class GetChargeNowChargingDetailsCoroutine(private val viewModel: ChargeNowViewModel) {

    suspend fun execute() {
        // The navigator is read only after this suspending call returns, so callbacks go to
        // whatever screen is attached at that point, and if none is attached the result is
        // dropped.
        val response = viewModel.chargeNowRepository.getChargeNowChargingDetails()

        val navigator = viewModel.navigator

        when (response) {
            is ErrorResponse -> {
                navigator?.let {
                    it.hideProgress()
                    val errorCode = response.error[0]
                    // error code 111035 is not passed on to the screen
                    if(errorCode.responseCode != 111035) {
                        it.onDetailsError(response)
                    }
                }
            }
            is ChargeNowChargingDetailsResponse -> {
                navigator?.let {
                    it.hideProgress()
                    it.onChargingDetails(response)
                }
            }
            else -> {
                // A null response only clears progress, while other values are cast to
                // ErrorResponse and checked the same way as in the first branch.
                navigator?.let {
                    it.hideProgress()
                    if (response != null) {
                        val errorCode = response as ErrorResponse
                        if(errorCode.error[0].responseCode != 111035) {
                            it.onDetailsError(errorCode)
                        }
                    }

                }
            }
        }
    }
}
