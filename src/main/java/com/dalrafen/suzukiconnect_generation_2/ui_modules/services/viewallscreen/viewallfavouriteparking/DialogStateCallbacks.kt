/*
 * Handles the two buttons of an error dialog by setting the owning fragment's errorShown flag to
 * false or true; the secondary action also dismisses a showing dialog and clears the fragment's
 * reference to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class DialogStateCallbacks(val owner: ViewAllFavouriteParkingFragment) :
    DialogActionCallback {
    override fun onPrimaryAction() {
        owner.errorShown = false
    }

    override fun onSecondaryAction() {
        owner.errorShown = true
        owner.errorDialog?.apply {
            if (isShowing) {
                owner.errorDialog?.dismiss()

                // The reference is cleared only when the dialog was showing; a dialog that is not
                // showing stays referenced.
                owner.errorDialog = null
            }
        }
    }
}
