/*
 * Handles the two buttons of the booking-history error dialog through
 * ViewAllBookingHistoryFragment's isErrorShown flag. The primary action clears the flag, and the
 * secondary action sets it and closes the dialog when visible.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class BookingHistoryDialogCallback(private val fragment: ViewAllBookingHistoryFragment
) : DialogActionCallback {
    /**
     * The primary action only clears the error flag and leaves the dialog alone.
     */
    override fun onPrimaryAction() {
        fragment.isErrorShown = false
    }

    override fun onSecondaryAction() {
        fragment.run {
            isErrorShown = true
            // Dismissed and cleared only if showing; a hidden dialog keeps its reference.
            errorDialog?.let {
                if (it.isShowing) {
                    errorDialog?.dismiss()
                    errorDialog = null
                }
            }
        }
    }
}
