/*
 * Loads the charge schedule list and forwards it to the navigator through onScheduleLoaded, or
 * reports errors through onListError. No progress callback is made here. The 111035 filter applies
 * to both the ErrorResponse branch and the fallback branch, so a suppressed error leaves the
 * screen with no callback at all.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing.ChargeScheduleListingResponse

class FetchChargeScheduleListCoroutine(private val viewModel: ChargingScheduleListViewModel) {

    suspend fun execute() {
        val response = viewModel.chargeScheduleListRepository.getChargeScheduleList()

        val navigator = viewModel.navigator

        when (response) {
            is ErrorResponse -> {
                navigator?.let {
                    // Only the first entry in the error list is checked, so codes in later entries
                    // do not affect filtering.
                    val errorCode = response.error[0]
                    // error code 111035 is not passed on to the screen
                    if(errorCode.responseCode != 111035) {
                        it.onListError(response)
                    }
                }
            }
            is ChargeScheduleListingResponse -> {
                navigator?.onScheduleLoaded(response)
            }
            else -> {
                // A null response produces no callback.
                navigator?.let { nav ->
                    response?.let {
                        val errorCode = it as ErrorResponse
                        if(errorCode.error[0].responseCode != 111035) {
                            nav.onListError(errorCode)
                        }
                    }
                }
            }
        }
    }
}
