/*
 * Handles the two buttons of a connectivity dialog on the climate fragment. The primary action
 * clears isActive and cancelJobValue and, when the activity exists and NetworkChecker reports a
 * connection, refetches the remote AC state from the API. The secondary action sets isActive,
 * dismisses a showing error dialog and resets the view model's state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.net.ConnectivityManager
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ConnectivityListener(
    private val fragment: GasolineImmediateClimateFragment
) : DialogActionCallback {

    override fun onPrimaryAction() {
        fragment.isActive = false
        // Because cancelJobValue is set false here, the fetch check below depends only on
        // connectivity within this call.
        fragment.cancelJobValue = false
        if (fragment.activity != null) {
            val activity = fragment.activity!!
            // Check whether the device is online
            var isConnected = false
            val checker = NetworkChecker.SingletonProvider.getInstance(activity)
            if (checker != null) {
                val context = checker.context
                val manager = context.getSystemService("connectivity") as ConnectivityManager
                // A null checker or a null isConnected() result leaves isConnected false, so no
                // fetch is made.
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                    isConnected = NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                }
            }
            if (isConnected && !fragment.cancelJobValue) {
                fragment.gasolineRemoteAcViewModel.fetchRemoteAcForGasolineFromApi()
            }
        }
    }

    override fun onSecondaryAction() {
        fragment.isActive = true
        // The error dialog is dismissed and cleared only while it is showing; a hidden one keeps
        // its reference.
        if (fragment.errorDialog != null && fragment.errorDialog!!.isShowing) {
            fragment.errorDialog?.dismiss()
            fragment.errorDialog = null
        }
        fragment.gasolineRemoteAcViewModel.resetState()
    }
}
