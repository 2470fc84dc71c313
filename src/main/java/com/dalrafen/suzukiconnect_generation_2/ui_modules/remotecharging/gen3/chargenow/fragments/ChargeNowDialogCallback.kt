/*
 * Handles the two actions of a charge-now dialog: the primary action does nothing, and the
 * secondary one dismisses the fragment's dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class ChargeNowDialogCallback(val owner: ChargeNowFragment) : DialogActionCallback {

    override fun onPrimaryAction() {
        // Nothing to do
    }

    override fun onSecondaryAction() {
        // A dialog that exists but is not showing is left as it is, reference included.
        if (owner.dialog != null && owner.dialog!!.isShowing) {
            owner.dialog?.dismiss()
            owner.dialog = null
        }
    }
}
