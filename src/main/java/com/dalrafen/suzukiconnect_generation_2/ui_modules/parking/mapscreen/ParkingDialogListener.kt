/*
 * Handles the buttons of the parking map's dialog. The primary action does nothing, and the
 * secondary action closes the fragment's filter dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class ParkingDialogListener(
    private val fragment: ParkingMapFragment
) : DialogActionCallback {
    override fun onPrimaryAction() {
        val TAG = ParkingMapFragment.TAG
    }

    override fun onSecondaryAction() {
        val TAG = ParkingMapFragment.TAG

        if (fragment.filterDialog != null) {
            if (fragment.filterDialog!!.isShowing) {
                fragment.filterDialog?.dismiss()
                // The reference is cleared only when the dialog was showing. A dialog that exists
                // but is hidden keeps its reference.
                fragment.filterDialog = null

            }
        }
    }
}
