/*
 * Sends an edited climate schedule through the view model's repository as updateEvAcScheduleList
 * and reports the outcome. It mirrors the create flow: every branch calls onLoadFinished first,
 * then the same onUpdateScheduleSuccess or onDeleteError. So the navigator's callbacks alone do
 * not tell an update from a create.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleUpdate.AcGasolineScheduleUpdateResponse

class UpdateChargeScheduleContinuation(
    private val viewModel: GasolineClimateControlScheduleCreateUpdateViewModel,
    private val request: GasolineAcCreateUpdateScheduleRequest) {

    suspend fun execute() {
        // As with create, the stored "r_key" preference (empty string by default) goes along with
        // the request.
        when (val result =
            viewModel.scheduleRepository.updateEvAcScheduleList(viewModel.preferenceManager.getStringPref("r_key", "")!!,request)) {
            is AcGasolineScheduleUpdateResponse -> {
                viewModel.navigator.onLoadFinished()
                viewModel.navigator?.onUpdateScheduleSuccess(result)
            }

            is ErrorResponse -> {
                viewModel.navigator.onLoadFinished()
                // errors with response code 111035 are not passed on to the navigator
                if (result.error[0].responseCode != 111035) {
                    viewModel.navigator?.onDeleteError(result)
                }
            }

            else -> {
                // A null result only ends the load; nothing else is reported.
                viewModel.navigator.onLoadFinished()
                if (result != null && (result as ErrorResponse).error[0].responseCode != 111035) {
                    viewModel.navigator?.onDeleteError(result)
                }
            }
        }
    }
}
