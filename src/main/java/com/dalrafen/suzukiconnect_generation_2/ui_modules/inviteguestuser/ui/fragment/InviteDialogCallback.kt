/*
 * Dialog button handler: the primary action re-enables the fragment's error dialogs, while the
 * secondary action suppresses them and dismisses and forgets any alert dialog still showing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class InviteDialogCallback(val fragment: InviteGuestUserFragment) : DialogActionCallback {
    override fun onPrimaryAction() {
        fragment.suppressErrorDialog = false
    }

    override fun onSecondaryAction() {
        fragment.apply {
            suppressErrorDialog = true
            if (mAlertDialog != null && mAlertDialog!!.isShowing){
                mAlertDialog?.dismiss()
                mAlertDialog = null
            }
        }
    }
}
