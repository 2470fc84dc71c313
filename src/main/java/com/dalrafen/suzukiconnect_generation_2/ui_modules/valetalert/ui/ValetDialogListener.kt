/*
 * Records the user's choice on an error dialog in the owner's errorDialogSuppressed flag: the
 * primary action clears it, and the secondary sets it and closes the dialog if it is still
 * showing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class ValetDialogListener(private val owner: ValetAlertFragment) : DialogActionCallback {

    override fun onPrimaryAction() {
        owner.errorDialogSuppressed = false
    }

    override fun onSecondaryAction() {
        owner.errorDialogSuppressed = true
        owner.errorDialog?.let {
            if (it.isShowing) {
                owner.errorDialog?.dismiss()
                owner.errorDialog = null
            }
        }
    }
}
