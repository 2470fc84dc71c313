/*
 * Reacts to a create-or-update request from the dashboard view model on the climate control
 * schedule screen. When a request is present, it clears the shared value.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest

class CreateScheduleRequestHandler(private val fragment: ClimateControlScheduleFragment) : (GasolineAcCreateUpdateScheduleRequest?) -> Unit {

    override fun invoke(gasolineAcCreateUpdateRequest: GasolineAcCreateUpdateScheduleRequest?) {
        // Four checks must all pass: the emission, the dashboard view model, the holder and the
        // held value must each be non-null. Otherwise nothing is cleared.
        if (gasolineAcCreateUpdateRequest == null || fragment.dashBoardViewModel == null || fragment.dashBoardViewModel!!.gasolineAcCreateUpdateRequest == null || fragment.dashBoardViewModel!!.gasolineAcCreateUpdateRequest!!.value == null) {
            return
        }
        fragment.viewModel
        // Setting the value to null marks the request as consumed.
        fragment.dashBoardViewModel?.gasolineAcCreateUpdateRequest?.value = null
        fragment.viewModel
    }
}
