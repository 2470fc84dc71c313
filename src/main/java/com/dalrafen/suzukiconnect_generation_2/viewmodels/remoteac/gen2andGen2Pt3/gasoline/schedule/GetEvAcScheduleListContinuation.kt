/*
 * Fetches the climate schedule list through GasolineClimateControlScheduleViewModel's repository,
 * with no request or stored key, and hands a listing response to onScheduleListLoaded. Error
 * responses go to onListError unless the first error's code is 111035. When no navigator is
 * attached, or the result is null, nothing is reported, and no load start or finish is signalled
 * at all.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.GasolineAcClimateControlScheduleListingResponse

class GetEvAcScheduleListContinuation(private val viewModel: GasolineClimateControlScheduleViewModel) {

    suspend fun execute() {
        when (val result =
            viewModel.gasolineClimateControlScheduleRepository.getAcEvClimateControlScheduleList()) {
            is GasolineAcClimateControlScheduleListingResponse -> {
                viewModel.navigator?.onScheduleListLoaded(result)
            }

            is ErrorResponse -> {
                // errors with response code 111035 are not passed on to the navigator
                if (viewModel.navigator != null && result.error[0].responseCode != 111035) {
                    viewModel.navigator?.onListError(result)
                }
            }

            else -> {
                if (viewModel.navigator != null && result != null && (result as ErrorResponse).error[0].responseCode != 111035) {
                    viewModel.navigator?.onListError(result)
                }
            }
        }
    }
}
