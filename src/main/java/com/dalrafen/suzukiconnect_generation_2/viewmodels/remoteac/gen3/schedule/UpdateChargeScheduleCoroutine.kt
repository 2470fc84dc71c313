/*
 * Sends an edited schedule through updateEvAcScheduleList with the stored bearer token, mirroring
 * the create coroutine. hideProgress runs first in every branch, followed by onScheduleUpdated on
 * success or onDeleteError on failure.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleUpdate.AcEvScduleUpdateResponse

class UpdateChargeScheduleCoroutine(
    private val viewModel: ClimateControlScheduleCreateUpdateViewModel,
    private val request: EvAcCreateUpdateScheduleRequest,
) {
    suspend operator fun invoke() {

        val bearerToken = viewModel.preferenceManager.getStringPref("r_key", "")!!
        when (val response = viewModel.climateControlGenThreeScheduleCreateUpdateRepository.updateEvAcScheduleList(bearerToken, request)) {
            is AcEvScduleUpdateResponse -> {
                // The !! throws when no navigator is attached, so this call requires one, whereas
                // the delete and list coroutines skip silently.
                viewModel.getNavigator()!!.hideProgress()
                viewModel.getNavigator()?.onScheduleUpdated(response)
            }
            is ErrorResponse -> {
                viewModel.getNavigator()!!.hideProgress()

                // For example, an error whose first entry is 111035 hides the progress and stops
                // there, while any other code goes to onDeleteError.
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
