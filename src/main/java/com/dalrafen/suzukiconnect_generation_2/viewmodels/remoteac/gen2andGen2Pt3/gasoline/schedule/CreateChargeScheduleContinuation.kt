/*
 * Sends a new climate schedule through the view model's repository and reports the outcome to its
 * navigator. Every branch first calls onLoadFinished, closing the load that
 * getGasolineCreateChargeSchedule opened with onLoadStarted. It then reports success with
 * onUpdateScheduleSuccess or an error with onDeleteError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleUpdate.AcGasolineScheduleUpdateResponse

class CreateChargeScheduleContinuation(
    private val viewModel: GasolineClimateControlScheduleCreateUpdateViewModel,
    private val request: GasolineAcCreateUpdateScheduleRequest
) {

    suspend fun execute() {
        // The repository is given the stored "r_key" preference, which defaults to an empty
        // string; the !! asserts that the lookup returned non-null.
        when (val result =
            viewModel.scheduleRepository.createEvAcSchedule(viewModel.preferenceManager.getStringPref("r_key", "")!!, request)) {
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
                viewModel.navigator.onLoadFinished()
                // A null result only ends the load; nothing else is reported.
                if (result != null && (result as ErrorResponse).error[0].responseCode != 111035) {
                    viewModel.navigator?.onDeleteError(result)
                }
            }
        }
    }

}
