/*
 * Handles a tap on one of two Valet Alert dialog buttons, chosen by position: 0 closes the discard
 * dialog, and any other value closes the error dialog and asks the fragment to activate valet.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui

import android.view.View

class ValetActivateClickListener(
    private val owner: ValetAlertFragment,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            0 -> {
                with(owner) {
                    discardDialog?.dismiss()
                    discardDialog = null
                }
            }

            else -> {

                with(owner) {
                    errorDialog?.dismiss()
                    errorDialog = null
                    updateValetState("activate")
                }

            }
        }
    }
}
