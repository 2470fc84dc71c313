/*
 * Loads schedule details handed over through the dashboard view model into the schedule fragment.
 * On a non-null emission it takes the current gasolineScheduleDetails value as the fragment's
 * scheduleDetails, clears the shared value and rebuilds the form.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.ScheduleDetailsGasoline

class ScheduleDetailsObserver(private val fragment: GasolineScheduleFragment) :
    (ScheduleDetailsGasoline?) -> Unit {
    override fun invoke(value: ScheduleDetailsGasoline?) {
        // Acts only on a non-null value and reads it back from the view model before using it.
        if (value != null) {
            if (fragment.dashBoardViewModel?.gasolineScheduleDetails != null) {
                if (fragment.dashBoardViewModel?.gasolineScheduleDetails?.value != null) {
                    fragment.scheduleDetails =
                        fragment.dashBoardViewModel?.gasolineScheduleDetails?.value
                    // Resets the value to null after use, so the form is not filled again from the
                    // same details; the null sent back is ignored above.
                    fragment.dashBoardViewModel?.gasolineScheduleDetails?.value = null
                    // The form is rebuilt only after scheduleDetails holds the new value, so the
                    // steps above have to keep this order.
                    fragment.populateScheduleForm()
                }
            }
        }
    }
}
