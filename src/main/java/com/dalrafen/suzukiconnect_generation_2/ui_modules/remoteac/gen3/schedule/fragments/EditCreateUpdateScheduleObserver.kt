package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest

/**
 * When the shared DashBoardViewModel holds a pending Create or Update request, it is cleared there.
 *
 * @property fragment The parent ClimateControlScheduleListFragment.
 */
class EditCreateUpdateScheduleObserver(private val fragment: ClimateControlScheduleListFragment) :
    (EvAcCreateUpdateScheduleRequest?) -> Unit {
    override fun invoke(value: EvAcCreateUpdateScheduleRequest?) {
        value?.let {
            // The incoming value only gates the step; the check is made on the shared
            // DashBoardViewModel value.
            if (fragment.dashBoardViewModel?.evAcCreateUpdateRequest?.value != null) {
                // the view model is accessed without being used
                fragment.viewModel
                // Clearing here keeps a stale create or update request from being seen by other
                // observers of the shared value.
                fragment.dashBoardViewModel?.evAcCreateUpdateRequest?.value = null
                fragment.viewModel
            }
        }
    }

}
