/*
 * Handles the two buttons of a dialog on the emergency contact fragment by setting its
 * isInvalidState flag. The secondary button also closes the error dialog if one is showing and
 * clears the field that held it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

class ContactInitAction(private val fragment: EmergencyContactFragment) : DialogActionCallback {

    override fun onPrimaryAction() {
        fragment.isInvalidState = false
    }

    override fun onSecondaryAction() {
        fragment.isInvalidState = true
        fragment.run {
            if(errorDialog != null) {
                if(errorDialog!!.isShowing) {
                    errorDialog?.dismiss()
                    errorDialog = null
                }
            }
        }
    }
}
