/*
 * Sends a create-schedule request through the view model's repository and reports the outcome to
 * its navigator. The caller builds the request and invokes the object from a coroutine. On success
 * the navigator gets hideProgress followed by onScheduleUpdated, and on failure it gets
 * onDeleteError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleUpdate.AcEvScduleUpdateResponse

class CreateChargeScheduleCoroutine(
    private val viewModel: ClimateControlScheduleCreateUpdateViewModel,
    private val request: EvAcCreateUpdateScheduleRequest,
) {
    suspend operator fun invoke() {

        // getStringPref is given an empty-string default, and the !! throws only if it still
        // returns null.
        val bearerToken = viewModel.preferenceManager.getStringPref("r_key", "")!!
        when (val response = viewModel.climateControlGenThreeScheduleCreateUpdateRepository.createEvAcSchedule(bearerToken, request)) {
            is AcEvScduleUpdateResponse -> {
                // The !! throws when no navigator is attached, so this path needs one before the
                // result can be delivered.
                viewModel.getNavigator()!!.hideProgress()
                viewModel.getNavigator()?.onScheduleUpdated(response)
            }
            is ErrorResponse -> {
                viewModel.getNavigator()!!.hideProgress()

                // Only the first error entry is read, so an empty error list throws here. Code
                // 111035 hides the progress but sends no callback.
                if (response.error[0].responseCode != 111035) {
                    viewModel.getNavigator()?.onDeleteError(response)
                }
            }
            else -> {
                viewModel.getNavigator()!!.hideProgress()
                (response as ErrorResponse?)?.let { err ->
                    if (err.error[0].responseCode != 111035) {
                        viewModel.getNavigator()?.onDeleteError(err)
                    }
                }
            }
        }
    }
}
