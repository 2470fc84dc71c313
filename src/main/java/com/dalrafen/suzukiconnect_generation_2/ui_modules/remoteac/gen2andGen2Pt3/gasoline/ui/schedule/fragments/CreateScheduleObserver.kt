/*
 * Takes a pending create-or-update schedule request from the shared dashboard view model to the
 * schedule view model. It then clears the shared value so the request is taken only once.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest

class CreateScheduleObserver(private val fragment: GasolineScheduleFragment) : (GasolineAcCreateUpdateScheduleRequest?) -> Unit {

    override fun invoke(gasolineAcCreateUpdateRequest: GasolineAcCreateUpdateScheduleRequest?) {
        // Returns early when the emitted value, the dashboard view model or its request holder is
        // null.
        if (gasolineAcCreateUpdateRequest == null || fragment.dashBoardViewModel == null || fragment.dashBoardViewModel!!.gasolineAcCreateUpdateRequest == null) {
            return
        }

        val value = fragment.dashBoardViewModel!!.gasolineAcCreateUpdateRequest?.value
        if (value != null) {
            fragment.viewModel.createUpdateRequest = value
            // Resetting the shared value to null keeps the same request from being taken again. If
            // this observer watches that holder, the null it sends is rejected by the first check.
            fragment.dashBoardViewModel?.gasolineAcCreateUpdateRequest?.value = null
            fragment.viewModel.createUpdateRequest = null
        }
    }
}
