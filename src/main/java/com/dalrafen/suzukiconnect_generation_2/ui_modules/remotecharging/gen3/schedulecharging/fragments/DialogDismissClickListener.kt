/*
 * Click handler that closes the schedule-charging fragment's alertDialog and sets the field to
 * null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import android.view.View

/**
 * Every action value runs the same branch: dismiss alertDialog and clear the field.
 */
internal class DialogDismissClickListener(val fragment: ScheduleChargingFragment, val action: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0,
            1-> {
                if (fragment.alertDialog != null) {
                    fragment.alertDialog!!.dismiss()
                }
                // Nulling after dismissing leaves the fragment with no reference to a closed
                // dialog, so a null check on alertDialog reads as "no dialog open".
                fragment.alertDialog = null
            }
            else -> {
                if (fragment.alertDialog != null) {
                    fragment.alertDialog!!.dismiss()
                }
                fragment.alertDialog = null
            }
        }
    }
}
