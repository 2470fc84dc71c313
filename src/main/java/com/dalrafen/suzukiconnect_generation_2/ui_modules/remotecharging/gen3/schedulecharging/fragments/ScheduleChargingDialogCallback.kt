/*
 * Lets the connection dialog steer ScheduleChargingFragment. Retry allows error dialogs again and,
 * when online, shows loading and asks the view model for the schedule list again. Cancel
 * suppresses further error dialogs and closes the one showing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Retry or cancel callbacks for the connection dialog; they set skipErrorDialogs to false or true.
 */
class ScheduleChargingDialogCallback(val fragment: ScheduleChargingFragment): DialogActionCallback {
    override fun onPrimaryAction() {
        // Set before the network check, so error dialogs are allowed again even when offline and
        // nothing is fetched.
        fragment.skipErrorDialogs = false
        // Loading starts only when the activity is present and a network is available.
        if (fragment.activity != null && Utility.isNetworkAvailable(fragment.activity!!) && fragment.activity != null && Utility.isNetworkAvailable(fragment.activity!!)) {
            fragment.setLoading(true)
            fragment.mViewModel.fetchChargeScheduleList()
        }
    }

    override fun onSecondaryAction() {
        fragment.skipErrorDialogs = true
        if(fragment.alertDialog!=null) {
            // The field is cleared only when the dialog is still showing; a dialog already hidden
            // stays referenced.
            if (fragment.alertDialog!!.isShowing) {
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null
            }
        }
    }
}
