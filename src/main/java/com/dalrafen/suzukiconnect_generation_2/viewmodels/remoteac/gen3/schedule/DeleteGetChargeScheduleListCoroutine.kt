/*
 * Deletes schedules through the repository of ClimateControlScheduleViewModel rather than the
 * create/update view model, passing the stored bearer token and the caller's request. Success goes
 * to onScheduleDeleted and failure goes to onGeneralError on that view model's navigator.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleDelete.DeleteAcEvScduleDeleteResponse

class DeleteGetChargeScheduleListCoroutine(
    private val viewModel: ClimateControlScheduleViewModel,
    private val request: EvAcDeleteScheduleListingRequest
) {
    suspend operator fun invoke() {
        // The token comes from the same preference key as the other schedule coroutines, and a
        // null result fails the !! before the repository is called.
        val bearerToken =
            viewModel.preferenceManager.getStringPref("r_key", "")!!
        when (val response =
            viewModel.climateControlGenThreeScheduleRepository.deleteEvAcScheduleList(
                bearerToken,
                request
            )) {
            is DeleteAcEvScduleDeleteResponse -> {
                viewModel.getNavigator()?.onScheduleDeleted(response)
            }

            is ErrorResponse -> {
                    // An error whose first entry carries 111035 is dropped with no callback, and
                    // an empty error list throws here.
                    if (response.error[0].responseCode != 111035) {
                        viewModel.getNavigator()?.onGeneralError(response)
                }
            }
            else -> {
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
