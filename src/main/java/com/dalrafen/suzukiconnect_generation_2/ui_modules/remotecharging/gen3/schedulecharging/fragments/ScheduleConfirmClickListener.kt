/*
 * Confirmation-button handler for the create/update schedule fragment. Action 0 only dismisses and
 * clears fragment.dialog, while any other action does that and then calls saveSchedule with "3".
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import android.view.View

internal class ScheduleConfirmClickListener(val fragment: CreateOrUpdateScheduleFragment, val action: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                if (fragment.dialog != null) {
                    fragment.dialog!!.dismiss()
                }
                fragment.dialog = null
            }
            else -> {
                if (fragment.dialog != null) {
                    fragment.dialog!!.dismiss()
                }
                fragment.dialog = null
                // The dialog reference is already cleared before saving begins.
                fragment.saveSchedule("3")
            }
        }
    }
}
