/*
 * Dismiss-only counterpart of DialogActionListener: code 0 closes and forgets the discard dialog,
 * any other code the permission dialog, and nothing else on the screen changes.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui

import android.view.View

class DialogCallback(
    private val owner: ShareTripFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                owner.discardDialog?.dismiss()
                owner.discardDialog = null
            }

            else -> {
                owner.permissionDialog?.dismiss()
                owner.permissionDialog = null
            }
        }
    }
}
