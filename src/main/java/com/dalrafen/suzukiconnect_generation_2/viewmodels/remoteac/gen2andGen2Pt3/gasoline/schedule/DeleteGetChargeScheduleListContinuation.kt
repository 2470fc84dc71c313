/*
 * Runs the same delete-and-report flow as the single-schedule delete, but it is driven by
 * GasolineClimateControlScheduleViewModel and its repository's deleteEvAcScheduleList. The
 * repository receives the "r_key" preference (empty string by default) along with the request.
 * Success goes to onDeleteScheduleSuccess, and errors other than code 111035 go to onUpdateError;
 * no load start or finish is signalled.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleDeleteG2.GasolineAcDeleteScheduleDeleteResponse

class DeleteGetChargeScheduleListContinuation(private val viewModel: GasolineClimateControlScheduleViewModel,
private val request : GasolineAcDeleteScheduleListingRequest) {

    suspend fun execute() {
        when (val result =
            viewModel.gasolineClimateControlScheduleRepository.deleteEvAcScheduleList(viewModel.preferenceManager.getStringPref("r_key", "")!!, request)) {
            is GasolineAcDeleteScheduleDeleteResponse -> {
                viewModel.navigator?.onDeleteScheduleSuccess(result)
            }

            is ErrorResponse -> {
                // errors with response code 111035 are not passed on to the navigator
                if (viewModel.navigator != null && result.error[0].responseCode != 111035) {
                    viewModel.navigator?.onUpdateError(result)
                }
            }

            else -> {
                // A null result, or a missing navigator, leads to nothing being reported.
                if (viewModel.navigator != null && result != null && (result as ErrorResponse).error[0].responseCode != 111035) {
                    viewModel.navigator?.onUpdateError(result)
                }
            }
        }
    }
}
