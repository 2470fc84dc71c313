package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest

/**
 * Observes Create or Update requests.
 * When the shared DashBoardViewModel holds a pending request, it is handed to the ViewModel,
 * then cleared in the DashBoardViewModel and the ViewModel.
 *
 * @property fragment The parent CreateUpdateClimateControlFragment.
 */
class CreateUpdateScheduleObserver(private val fragment: CreateUpdateClimateControlFragment) :
    (EvAcCreateUpdateScheduleRequest?) -> Unit {
    override fun invoke(value: EvAcCreateUpdateScheduleRequest?) {
        value?.let {
            // The incoming value only gates the step; the request handed on is read from the
            // DashBoardViewModel, so nothing happens while that holds null.
            fragment.dashBoardViewModel?.evAcCreateUpdateRequest?.value?.let { request ->
                fragment.viewModel.createUpdateRequest = request
                // Clearing the shared value keeps the same request from being handed on again on a
                // later emission.
                fragment.dashBoardViewModel?.evAcCreateUpdateRequest?.value = null
                fragment.viewModel.createUpdateRequest = null
            }
        }
    }

}
