/*
 * Wraps a single climate schedule update. It calls the schedule repository with the stored key and
 * the request, then tells the view model's navigator to hide progress and report either the
 * updated schedule or an error. Error code 111035 is the one error kept from the screen. Each
 * instance carries one request, and execute must run inside a coroutine because it suspends on the
 * repository call.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleUpdate.AcEvScduleUpdateResponse

/**
 * Runs one schedule update call and hands the outcome to the view model's navigator.
 */
class UpdateChargeScheduleListCoroutine(private val viewModel: ClimateControlScheduleViewModel,private  val scheduleRequest: EvAcCreateUpdateScheduleRequest) {

    /**
     * Suspends until the repository answers; the navigator is read only after that, so whichever
     * navigator is set when the answer arrives gets the result.
     */
    suspend fun execute() {
        // The "r_key" preference is read with an empty default and passed on as given.
        val response = viewModel.climateControlGenThreeScheduleRepository.updateEvAcScheduleList(viewModel.preferenceManager.getStringPref("r_key","")!!,scheduleRequest)

        val navigator = viewModel.navigator

        // ErrorResponse is matched before AcEvScduleUpdateResponse, so a response of both types is
        // handled as an error.
        when (response) {
            is ErrorResponse -> {
                // Progress is hidden on every error, including the 111035 one that is kept off the
                // screen.
                navigator.hideProgress()
                // Only the first entry of the error list is checked.
                val errorCode = response.error[0]
                // error code 111035 is not passed on to the screen
                if(errorCode.responseCode != 111035) {
                    navigator?.onDeleteError(response)
                }
            }

            is AcEvScduleUpdateResponse -> {

                // On success, progress is hidden before the screen is told of the update.
                navigator?.let {
                    it.hideProgress()
                    it.onScheduleUpdated(response)
                }
            }

            else -> {
                // Any other non-null response is treated as an ErrorResponse and filtered the same
                // way.
                navigator.hideProgress()
                // A null response only hides progress.
                response?.let {
                    val errorCode = it as ErrorResponse
                    if(errorCode.error[0].responseCode != 111035) {
                        navigator?.onDeleteError(errorCode)
                    }
                }
            }
        }
    }
}
