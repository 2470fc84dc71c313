package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest

/**
 * When the shared DashBoardViewModel holds a pending delete request, it is handed to the ViewModel,
 * then cleared in the DashBoardViewModel and the ViewModel.
 *
 * @property fragment The parent ClimateControlScheduleListFragment.
 */
class EditDeleteScheduleObserver(private val fragment: ClimateControlScheduleListFragment) :
    (EvAcCreateUpdateScheduleRequest?) -> Unit {
    override fun invoke(value: EvAcCreateUpdateScheduleRequest?) {
        value?.let {
            // The request is read from the DashBoardViewModel, not taken from the incoming create
            // or update value, which only gates the step.
            fragment.dashBoardViewModel?.evAcDeleteRequest?.value?.let { request: EvAcDeleteScheduleListingRequest ->
                fragment.viewModel.deleteRequest = request
                // Clearing the shared value keeps the same delete request from being handed on
                // again on a later emission.
                fragment.dashBoardViewModel?.evAcDeleteRequest?.value = null
                fragment.viewModel.deleteRequest = null
            }
        }
    }
}
