/*
 * Click handler reused for two profile dialogs, chosen by action. When action is 0, it sends the
 * fragment an emergency contact with blank fields and closes the static emergency dialog. Any
 * other value closes the fragment's deny dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.EmergencyContactDetails

class ProfileDialogClickListener(
    val fragment: ProfileFragment,
    val action: Int   // 0 saves an empty emergency contact, any other value closes the deny dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                // The contact is built with empty strings, a 0L mobile number and a null id,
                // rather than passed as null.
                val emergencyContact = EmergencyContactDetails().apply {
                    invitedUniqueId = null
                    invitedName = ""
                    invitedRelation = ""
                    invitedEmailId = ""
                    invitedMobileNumber = 0L
                }
                fragment.onEmergencyContactSaved(emergencyContact)
                // The contact is saved before the dialog is dismissed and its static reference is
                // cleared.
                ProfileFragment.emergencyDialog?.dismiss()
                ProfileFragment.emergencyDialog = null
            }

            else -> {
                fragment.denyDialog?.dismiss()
                fragment.denyDialog = null
            }
        }
    }
}
