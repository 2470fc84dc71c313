/*
 * Handles the merge trip error dialog buttons. The primary action clears isValidationPending,
 * while the secondary action sets it and dismisses the error dialog only if that dialog is
 * showing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class MergeTripConnectivityListener(private val fragment: MergeTripFragment) : DialogActionCallback {
    override fun onPrimaryAction() {
        fragment.isValidationPending = false
    }

    override fun onSecondaryAction() {
        fragment.isValidationPending = true
        fragment.errorDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
