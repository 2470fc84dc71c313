/*
 * Handles the two buttons of a connectivity dialog on the tracking fragment. The primary action
 * clears the first-load and map-ready flags, then resumes the fragment only when the network
 * checker reports a connection. The secondary action marks a first load, closes a showing progress
 * dialog and pauses the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ConnectivityChangeListener(private val context: VehicleTrackingFragment) :
    DialogActionCallback {

    override fun onPrimaryAction() {
        context.isFirstLoad = false
        context.isMapReady = false
        context.activity?.let {
            if (NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() == true) {
                if (!context.isMapReady) {
                    context.onResume()
                }
            }
        }
    }

    override fun onSecondaryAction() {
        context.isFirstLoad = true
        if (context.dialogProgress != null) {
            if (context.dialogProgress?.isShowing()!!) {
                context.dialogProgress?.dismiss()
                // Clearing the reference after dismiss means a later call finds it null and skips
                // the dialog.
                context.dialogProgress = null
            }
        }
        context.onPause()
    }
}
