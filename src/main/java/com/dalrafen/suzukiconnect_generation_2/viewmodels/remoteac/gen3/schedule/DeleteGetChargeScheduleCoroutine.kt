/*
 * Deletes a schedule through the create/update view model's repository and sends the result to its
 * navigator. Success goes to onScheduleDeleted and failure goes to onGeneralError. Unlike the
 * create and update coroutines, it never calls hideProgress.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleDelete.DeleteAcEvScduleDeleteResponse

class DeleteGetChargeScheduleCoroutine(
    private val viewModel: ClimateControlScheduleCreateUpdateViewModel,
    private val request: EvAcDeleteScheduleListingRequest
) {
    suspend operator fun invoke() {
        val bearerToken =
            viewModel.preferenceManager.getStringPref("r_key", "")!!
        // Branches on the runtime type of the repository result. A missing navigator makes every
        // branch a no-op through the safe calls.
        when (val response =
            viewModel.climateControlGenThreeScheduleCreateUpdateRepository.deleteEvAcSchedule(
                bearerToken,
                request
            )) {
            is DeleteAcEvScduleDeleteResponse -> {
                viewModel.getNavigator()?.onScheduleDeleted(response)
            }

            is ErrorResponse -> {
                // Only error[0] is checked, and when its code is 111035 nothing is reported.
                if (response.error[0].responseCode != 111035) {
                    viewModel.getNavigator()?.onGeneralError(response)
                }
            }
            else ->{
                if (viewModel.getNavigator() != null) {
                    (response as ErrorResponse?)?.let { err ->
                        if (err.error[0].responseCode != 111035) {
                            viewModel.getNavigator()?.onGeneralError(err)
                        }
                    }
                }
            }
        }
    }
}
