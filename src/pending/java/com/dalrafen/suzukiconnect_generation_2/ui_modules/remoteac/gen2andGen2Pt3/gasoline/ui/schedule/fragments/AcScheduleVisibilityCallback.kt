package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class AcScheduleVisibilityCallback(private val fragment: GasolineScheduleFragment) : DialogActionCallback {

    override fun onPrimaryAction() {
        // The primary action lets error dialogs show again.
        fragment.errorDialogSuppressed = false
        fragment.activity?.let {
            // The call repeats inside its own true branch, and its second result is not used.
            if (androidx.constraintlayout.core.widgets.b.L0(it)) {
                fragment.activity?.let { activity -> androidx.constraintlayout.core.widgets.b.L0(activity) }
            }
        }
    }

    override fun onSecondaryAction() {
        // The secondary action keeps further error dialogs from showing.
        fragment.errorDialogSuppressed = true
        if (fragment.alertDialog?.isShowing == true) {
            fragment.alertDialog?.dismiss()
            fragment.alertDialog = null
        }
    }
}
