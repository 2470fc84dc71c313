/*
 * Answers the screen's dialog actions. The primary action turns errors back on and reloads the
 * bookings. The secondary action sets suppressErrors, and it dismisses and clears errorDialog only
 * while that dialog is showing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class BookingScreenCallback(private val screen: AllServicesHistoryFragment) :
    DialogActionCallback {
    override fun onPrimaryAction() {
        screen.suppressErrors = false
        screen.refreshBookings()
    }

    override fun onSecondaryAction() {
        screen.suppressErrors = true
        val errorDialog = screen.errorDialog
        errorDialog?.takeIf { it.isShowing }?.let {
            screen.errorDialog?.dismiss()
            screen.errorDialog = null
        }
    }
}
