/*
 * Handles the two buttons of a dialog on GuestCodeFragment by setting its suppressErrorDialog
 * flag; the secondary action also dismisses a showing dialog and drops the reference to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.app.Dialog
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

internal class DialogStateListener(private val fragment: GuestCodeFragment): DialogActionCallback {
    override fun onPrimaryAction() {
        fragment.suppressErrorDialog = false
    }

    override fun onSecondaryAction() {
        with(fragment) {
            suppressErrorDialog = true
            dialog?.takeIf(Dialog::isShowing)?.apply {
                dismiss()
                dialog = null
            }
        }
    }
}
