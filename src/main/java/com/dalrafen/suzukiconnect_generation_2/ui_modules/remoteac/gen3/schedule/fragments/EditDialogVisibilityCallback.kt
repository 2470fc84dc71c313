package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

/**
 * Manages actions triggered from the error dialog.
 *
 * @property fragment The parent ClimateControlScheduleListFragment.
 */
class EditDialogVisibilityCallback(private val fragment: ClimateControlScheduleListFragment) :
    DialogActionCallback {
    /**
     * Clears the error suppression flag and, when the network is available,
     * reloads the schedule list.
     */
    override fun onPrimaryAction() {
        // Clearing the flag lets later errors show a dialog again.
        fragment.isErrorSuppressed = false
        if (fragment.activity != null) {
            if ((NetworkChecker.SingletonProvider.getInstance(fragment.activity)?.isConnected() == true) && fragment.activity != null) {
                if ((NetworkChecker.SingletonProvider.getInstance(fragment.activity)?.isConnected() == true)) {
                    // The loading state is set before the request so the screen shows progress
                    // while the listing is fetched.
                    fragment.setLoadingState(true)
                    fragment.viewModel.evAcClimateControlScheduleApi()
                }
            }
        }
    }

    override fun onSecondaryAction() {
        // Setting the flag keeps further errors from being shown after the user declines.
        fragment.isErrorSuppressed = true
        fragment.errorDialog?.let {
            // A dialog that is no longer showing is kept as the fragment's error dialog.
            if (it.isShowing) {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
