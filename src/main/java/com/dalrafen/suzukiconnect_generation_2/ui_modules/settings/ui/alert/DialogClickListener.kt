/*
 * Handles a dialog button click by its fixed action code: 0 calls the fragment's back handling,
 * and any other code dismisses alertDialog2 and clears it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import android.view.View

class DialogClickListener(private val owner: AlertSettingsFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                owner.handleBackPress()
            }

            else -> {
                // close the dialog
                owner.alertDialog2?.dismiss()
                owner.alertDialog2 = null
            }
        }
    }
}
