/*
 * Routes the dialog's two actions to the fragment: the primary one clears isDataLoaded, and the
 * secondary one sets it and dismisses any showing alertDialog2.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class AlertDismissListener(private val fragment: AlertSettingsFragment) : DialogActionCallback {



    override fun onPrimaryAction() {
       fragment.isDataLoaded = false
    }

    override fun onSecondaryAction() {
        fragment.isDataLoaded = true
        if (fragment.alertDialog2 != null && fragment.alertDialog2!!.isShowing) {
            fragment.alertDialog2?.dismiss()
            // Clearing the reference makes a later secondary action skip the dismiss.
            fragment.alertDialog2 = null
        }
    }

}
