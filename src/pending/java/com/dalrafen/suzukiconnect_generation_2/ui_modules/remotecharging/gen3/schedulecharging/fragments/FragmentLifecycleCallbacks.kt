package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Retry or cancel callbacks for the connection dialog; they set isConnectionLost to false or true.
 */
class FragmentLifecycleCallbacks(val fragment: ScheduleChargingFragment): DialogActionCallback {
    override fun onPrimaryAction() {
        fragment.isConnectionLost = false
        // Loading starts only when the activity is present and a network is available.
        if (fragment.activity != null && Utility.isNetworkAvailable(fragment.activity!!) && fragment.activity != null && Utility.isNetworkAvailable(fragment.activity!!)) {
            fragment.setLoading(true)
            fragment.viewModel.fetchChargeScheduleListCoroutine()
        }
    }

    override fun onSecondaryAction() {
        fragment.isConnectionLost = true
        if(fragment.progressDialog3!=null) {
            // The field is cleared only when the dialog is still showing; a dialog already hidden
            // stays referenced.
            if (fragment.progressDialog3!!.isShowing) {
                fragment.progressDialog3?.dismiss()
                fragment.progressDialog3 = null
            }
        }
    }
}
