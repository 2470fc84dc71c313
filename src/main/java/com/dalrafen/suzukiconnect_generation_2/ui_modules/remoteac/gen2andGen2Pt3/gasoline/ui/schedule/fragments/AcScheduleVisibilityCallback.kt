/*
 * Handles the two buttons of a dialog on the gasoline schedule screen by setting the fragment's
 * errorDialogSuppressed flag. The secondary button also dismisses the fragment's alertDialog and
 * drops the reference to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class AcScheduleVisibilityCallback(private val fragment: GasolineScheduleFragment) : DialogActionCallback {

    override fun onPrimaryAction() {
        fragment.errorDialogSuppressed = false
        fragment.activity?.let {
            if (Utility.isNetworkAvailable(it)) {
                fragment.activity?.let { activity -> Utility.isNetworkAvailable(activity) }
            }
        }
    }

    override fun onSecondaryAction() {
        fragment.errorDialogSuppressed = true
        // Dismissing and clearing happen only while the dialog is showing. A dialog that is not
        // showing stays referenced.
        if (fragment.alertDialog?.isShowing == true) {
            fragment.alertDialog?.dismiss()
            fragment.alertDialog = null
        }
    }
}
