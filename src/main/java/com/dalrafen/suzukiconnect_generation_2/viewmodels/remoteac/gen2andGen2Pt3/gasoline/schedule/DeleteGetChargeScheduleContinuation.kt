/*
 * Deletes a climate schedule through the create/update view model's repository and tells its
 * navigator the outcome: onDeleteScheduleSuccess on success and onUpdateError on an error. Unlike
 * create and update, it sends no onLoadFinished. This matches getGasolineDeleteChargeSchedule,
 * which sends no onLoadStarted.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleDeleteG2.GasolineAcDeleteScheduleDeleteResponse

class DeleteGetChargeScheduleContinuation(
    private val viewModel: GasolineClimateControlScheduleCreateUpdateViewModel,
    private val request : GasolineAcDeleteScheduleListingRequest) {

    suspend fun execute() {
        when (val result =
            viewModel.scheduleRepository.deleteEvAcSchedule(viewModel.preferenceManager.getStringPref("r_key", "")!!, request)) {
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
                // As in the branch above, the navigator is checked before the error list is read,
                // so with no navigator attached the error is dropped unread. Only the first
                // error's code is compared, and a null result reports nothing.
                if (viewModel.navigator != null && result != null && (result as ErrorResponse).error[0].responseCode != 111035) {
                    viewModel.navigator?.onUpdateError(result)
                }
            }
        }
    }
}
