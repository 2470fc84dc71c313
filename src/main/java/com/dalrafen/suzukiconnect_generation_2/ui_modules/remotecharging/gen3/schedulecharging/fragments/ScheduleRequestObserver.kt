/*
 * Observer of schedule requests for the schedule-charging fragment. A non-null value consumes any
 * pending chargeScheduleUpdate from the dashboard view model: it is copied into mViewModel, the
 * shared value is set to null, and then mViewModel's copy is nulled too. A null value, when
 * selectedPosition is not -1, calls the fragment's onPause and then onResume directly.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest

class ScheduleRequestObserver(val fragment: ScheduleChargingFragment): (CreateChargeScheduleRequest?) -> Unit {
    override fun invoke(r: CreateChargeScheduleRequest?) {
        if (r != null) {
            if (fragment.dashboardViewModel != null && fragment.dashboardViewModel!!.chargeScheduleUpdate != null && fragment.dashboardViewModel!!.chargeScheduleUpdate?.value != null) {
                val request = fragment.dashboardViewModel!!.chargeScheduleUpdate?.value
                if (request != null) {
                    fragment.mViewModel.chargeScheduleRequest = request
                    // Nulling the shared value marks the update consumed, so it is not applied
                    // twice.
                    fragment.dashboardViewModel?.chargeScheduleUpdate?.value = null
                    fragment.mViewModel.chargeScheduleRequest = null
                }
            }
        }else{
            // With selectedPosition at -1 a null value does nothing.
            if(fragment.selectedPosition!=-1){
                fragment.onPause()
                fragment.onResume()
            }
        }
    }
}
