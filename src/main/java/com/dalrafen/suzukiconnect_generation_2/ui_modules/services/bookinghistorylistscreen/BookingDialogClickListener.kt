/*
 * Handles a dialog button click. Position 0 routes to the screen's dismissErrorDialog, and any
 * other value dismisses permissionDialog and clears the screen's reference to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen

import android.view.View

class BookingDialogClickListener(
    private val screen: AllServicesHistoryFragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                screen.dismissErrorDialog()
            }

            else -> {
                screen.permissionDialog?.dismiss()
                screen.permissionDialog = null
            }
        }
    }
}
