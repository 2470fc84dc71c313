/*
 * Runs when schedule details arrive. If the value is non-null and the dashboard view model still
 * holds schedule details, it copies them into the fragment, clears the view model's copy so they
 * apply once, then calls setupCreateMode.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.scheduleDetails

class ScheduleDetailsObserver(val fragment: CreateUpdateClimateControlFragment):(scheduleDetails?) -> Unit {
    override fun invoke(value: scheduleDetails?) {
        if(value!==null){
            fragment.dashBoardViewModel?.evAcScheduleDetails?.let { schedule ->
                if (schedule.value != null) {
                    fragment.scheduleDetails = schedule?.value
                    schedule.value = null
                    fragment.setupCreateMode()
                }
            }
        }
    }
}
