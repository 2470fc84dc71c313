/*
 * Dialog button handling for ParkingServicesFragment. The primary action retries
 * fetchBookingsIfConnected. The secondary action dismisses and clears the dialog only if it is
 * showing; otherwise the reference stays set.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class ServicesDialogCallback(private val owner: ParkingServicesFragment) : DialogActionCallback {
    override fun onPrimaryAction() {
        owner.fetchBookingsIfConnected()
    }

    override fun onSecondaryAction() {
        if (owner.dialog?.isShowing == true) {
            owner.dialog?.dismiss()
            owner.dialog = null
        }
    }
}
