/*
 * Records the result of the tutorial error dialog on TutorialFragment. The primary action clears
 * errorShown. The secondary action sets errorShown, and if the dialog is showing, dismisses and
 * forgets it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class TutorialDialogCallback(private val fragment: TutorialFragment) : DialogActionCallback {
    override fun onPrimaryAction() {
        fragment.errorShown = false
    }

    override fun onSecondaryAction() {
        fragment.errorShown = true
        if (fragment.errorDialog != null) {
            if (fragment.errorDialog!!.isShowing) {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
