/*
 * Forwards a DialogActionCallback's two actions to the share fragment: primary runs handleBack,
 * secondary runs handleErrorDialogVisibility.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class ShareTripDialogCallback(
    private val fragment: ShareTripFragment
) : DialogActionCallback {

    override fun onPrimaryAction() {
        fragment.handleBack()
    }

    override fun onSecondaryAction() {
        fragment.handleErrorDialogVisibility()
    }
}
