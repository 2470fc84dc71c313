/*
 * Maps an Int code, fixed when the listener is built, to what a dialog button does on the share
 * screen; any code other than 0 or 1 takes the picker branch.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui

import android.view.View

class DialogActionListener(
    private val owner: ShareTripFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> { // Close the dialog and leave the screen
                owner.discardDialog?.dismiss()
                // Nulling the field after dismissing lets later ?. calls skip a dialog that is
                // already gone.
                owner.discardDialog = null

                owner.activity?.supportFragmentManager?.popBackStackImmediate()
                owner.onDetach()
            }

            1 -> {
                owner.handleBack()
            }

            else -> { // Close the dialog and open the picker
                owner.permissionDialog?.dismiss()
                owner.permissionDialog = null

                owner.openImagePicker()
            }
        }
    }
}
