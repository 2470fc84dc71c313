/*
 * Takes a pending delete request from the shared dashboard view model to the schedule view model.
 * It then clears the shared value so one delete request is acted on once.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest

class DeleteScheduleRequestHandler(private val fragment: ClimateControlScheduleFragment) : (GasolineAcDeleteScheduleListingRequest?) -> Unit {

    override fun invoke(gasolineAcDeleteScheduleListingRequest: GasolineAcDeleteScheduleListingRequest?) {
        // Returns early when the emitted request, the dashboard view model or its delete holder is
        // null.
        if (gasolineAcDeleteScheduleListingRequest == null || fragment.dashBoardViewModel == null || fragment.dashBoardViewModel!!.gasolineAcDeleteRequest == null) {
            return
        }

        // The value is read from the shared holder rather than from the parameter, so the held
        // request is the one used.
        val value = fragment.dashBoardViewModel!!.gasolineAcDeleteRequest?.value
        if (value != null) {
            fragment.viewModel.deleteRequest = value
            // Nulling the shared value consumes the request; a later null emission fails the first
            // check and does nothing.
            fragment.dashBoardViewModel?.gasolineAcDeleteRequest?.value = null
            fragment.viewModel.deleteRequest = null
        }
    }
}
