package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest

/**
 * Observes delete requests.
 * When the shared DashBoardViewModel holds a pending delete request, it is handed to the ViewModel,
 * then cleared in the DashBoardViewModel and the ViewModel.
 *
 * @property fragment The parent CreateUpdateClimateControlFragment.
 */
class DeleteScheduleObserver(private val fragment: CreateUpdateClimateControlFragment) :
    (EvAcDeleteScheduleListingRequest?) -> Unit {
    override fun invoke(value: EvAcDeleteScheduleListingRequest?) {
        value?.let {
            // The incoming value only gates the step; the request handed on is read from the
            // DashBoardViewModel, so nothing happens while that holds null.
            fragment.dashBoardViewModel?.evAcDeleteRequest?.value?.let { request ->
                fragment.viewModel.deleteListingRequest = request
                // Clearing the shared value keeps the same request from being handed on again when
                // this observer fires later.
                fragment.dashBoardViewModel?.evAcDeleteRequest?.value = null
                fragment.viewModel.deleteListingRequest = null
            }
        }
    }
}
