/*
 * Observer for the create/update schedule fragment that applies a pending shared schedule request
 * to the form on each non-null emission. It takes the request from the dashboard view model, sets
 * the fragment's start and end times from its schedule, and calls populateFromRequest with 0.
 * Afterwards both the shared value and the view model's copy are nulled. A null emission does
 * nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest

class ScheduleUpdateObserver(val fragment: CreateOrUpdateScheduleFragment): (CreateChargeScheduleRequest?) -> Unit {
    override fun invoke(t: CreateChargeScheduleRequest?) {
        if (t != null) {
            if (fragment.dashboardViewModel != null &&
                fragment.dashboardViewModel!!.chargeScheduleRequest != null &&
                fragment.dashboardViewModel!!.chargeScheduleRequest?.value != null) {
                val request = fragment.dashboardViewModel!!.chargeScheduleRequest?.value
                if (request != null) {
                    fragment.viewModel.chargeScheduleRequest = request
                    // A request without a schedule leaves both times null.
                    fragment.startTime = request.schedule?.timeStart
                    fragment.endTime = request.schedule?.timeEnd
                    fragment.populateFromRequest(request, 0)
                    // Clearing marks the request consumed. PinKeyObserver writes this same shared
                    // field from viewModel.chargeScheduleRequest, which is nulled on the next
                    // line.
                    fragment.dashboardViewModel?.chargeScheduleRequest?.value = null
                    fragment.viewModel.chargeScheduleRequest = null
                }
            }
        }
    }

}
