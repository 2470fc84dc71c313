/*
 * Tracks whether the edit screen is paused from dialog actions. The primary action clears
 * isPaused. The secondary action sets isPaused and closes the main dialog if it is showing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class PausableDialogCallback(val fragment: EditGuestUserFragment) : DialogActionCallback {
    override fun onPrimaryAction() { fragment.isPaused = false }
    override fun onSecondaryAction() {
        fragment.isPaused = true
        if (fragment.dialog?.isShowing == true) { fragment.dialog?.dismiss(); fragment.dialog = null }
    }
}
