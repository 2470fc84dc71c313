/*
 * Fetches the schedule list from ClimateControlScheduleViewModel's repository and hands it to the
 * navigator through onScheduleListed, or reports failure through onListError. Unlike the delete,
 * create and update coroutines, this one reads and passes no token.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.EvAcClimateControlScheduleListingResponse

class GetEvAcScheduleListCoroutine(private val viewModel: ClimateControlScheduleViewModel) {
    suspend operator fun invoke() {

        when (val response =
            viewModel.climateControlGenThreeScheduleRepository.getAcEvClimateControlScheduleList()) {
            is EvAcClimateControlScheduleListingResponse -> {
                viewModel.getNavigator()?.onScheduleListed(response)
            }
            is ErrorResponse -> {
                if (response.error[0].responseCode != 111035) {
                    viewModel.getNavigator()?.onListError(response)
                }
            }
            else -> {
                // This branch runs only when a navigator is attached. After the two type checks, a
                // null result reaches here and produces no callback.
                if (viewModel.getNavigator() != null) {
                    (response as ErrorResponse?)?.let { err ->
                        if (err.error[0].responseCode != 111035) {
                            viewModel.getNavigator()?.onListError(err)
                        }
                    }
                }
            }
        }
    }
}
