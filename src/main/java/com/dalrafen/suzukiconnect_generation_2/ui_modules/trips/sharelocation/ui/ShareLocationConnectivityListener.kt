/*
 * Handles the share location error dialog: the primary action does nothing, and the secondary
 * action dismisses the dialog and clears its reference only while it is showing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class ShareLocationConnectivityListener(private val fragment: TripShareLocationFragment) : DialogActionCallback {
    override fun onPrimaryAction() {
    }

    override fun onSecondaryAction() {
        fragment.errorDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
