/*
 * Click handler for buttons on the schedule-charging fragment's alertDialog. The action code it is
 * built with decides whether dismissing the dialog also triggers a reload.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import android.view.View

/**
 * Action 0 only closes alertDialog; any other action also reloads through
 * checkConnectionAndLoad.
 */
internal class DialogDismissOrNextClickListener(val fragment: ScheduleChargingFragment, val action: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                if (fragment.alertDialog != null) {
                    fragment.alertDialog!!.dismiss()
                }
                fragment.alertDialog = null
            }
            else -> {
                if (fragment.alertDialog != null) {
                    fragment.alertDialog!!.dismiss()
                }
                fragment.alertDialog = null
                // This runs only after alertDialog has been dismissed and nulled, so the reload
                // starts with no dialog held by the fragment.
                fragment.checkConnectionAndLoad()
            }
        }
    }
}
