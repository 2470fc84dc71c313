/*
 * Sets the fragment's isStopped flag from a dialog's buttons. The primary action clears the flag.
 * The secondary action sets it and also closes the API error dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class DialogStateListener(private val fragment: InfotainmentSettingsFragment) : DialogActionCallback {

    override fun onPrimaryAction() {
        fragment.isStopped = false
    }

    override fun onSecondaryAction() {
        fragment.isStopped = true

        // dismiss the api error dialog only while it is showing
        if (fragment.apiErrorDialog != null) {
            if (fragment.apiErrorDialog!!.isShowing) {
                fragment.apiErrorDialog?.dismiss()
                // Clearing the reference only when the dialog was showing leaves a hidden dialog's
                // reference in place.
                fragment.apiErrorDialog = null
            }
        }
    }
}
