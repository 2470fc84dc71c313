/*
 * Closes the fragment's error dialog when the secondary dialog action fires; the primary action
 * does nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class DialogDismissHandler(
    val fragment: ActivateImmobilizationFragment
) : DialogActionCallback {

    override fun onPrimaryAction() {
        // Nothing to do
    }

    override fun onSecondaryAction() {
        // A dialog that exists but is not showing keeps its reference.
        if (fragment.errorDialog != null && fragment.errorDialog?.isShowing == true) {
            fragment.errorDialog?.dismiss()
            fragment.errorDialog = null
        }
    }

}
