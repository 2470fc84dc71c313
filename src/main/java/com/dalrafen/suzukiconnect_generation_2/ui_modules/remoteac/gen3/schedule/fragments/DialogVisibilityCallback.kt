/*
 * Handles the two buttons of the create/update fragment's error dialog. The primary button
 * re-enables error dialogs, and the secondary button suppresses them and closes the one on screen.
 * Both act only through the fragment's suppressErrorDialog and errorDialog fields.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class DialogVisibilityCallback(private val fragment: CreateUpdateClimateControlFragment) : DialogActionCallback {
    /**
     * Clears the error suppression flag and checks network availability.
     */
    override fun onPrimaryAction() {
        fragment.suppressErrorDialog = false
        if (fragment.activity != null) {
            if ((NetworkChecker.SingletonProvider.getInstance(fragment.activity)?.isConnected() == true) && fragment.activity != null) {
                (NetworkChecker.SingletonProvider.getInstance(fragment.activity)?.isConnected() == true)
            }
        }
    }

    override fun onSecondaryAction() {
        fragment.suppressErrorDialog = true
        fragment.errorDialog?.let {
            // Only a dialog that is currently showing is dismissed and cleared; a hidden dialog
            // stays referenced by the fragment.
            if (it.isShowing) {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
