/*
 * Handles clicks on the action button of the fragment's dialogs, where the index passed at
 * construction chooses which dialog field to dismiss and set to null. Setting the field to null
 * after dismissing it means a null check on that field reads as no dialog of that kind being open.
 * Index 0 also leaves the app for the permission settings screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

class DialogActionListener(private val fragment: EmergencyContactFragment, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> { // On open settings for permission
                fragment.contactPermissionDialog?.dismiss()
                fragment.contactPermissionDialog = null

                // Opens this app's own details page in system settings so the user can grant the
                // contacts permission there. The result comes back to the fragment under
                // rationaleRequestCode.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                fragment.startActivityForResult(intent, fragment.rationaleRequestCode)
            }
            1 -> {
                fragment.sameNumberDialog?.dismiss()
                fragment.sameNumberDialog = null
            }
            2 -> {
                fragment.invalidMobileDialog?.dismiss()
                fragment.invalidMobileDialog = null
            }
            3 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            4 -> {
                fragment.invalidNameDialog?.dismiss()
                fragment.invalidNameDialog = null
            }
            // Index 5 dismisses no dialog and hands control to the fragment's back handling.
            5 -> {
                fragment.handleBackPress()
            }
            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
