/*
 * Handles button clicks in the fragment's dialogs, picking the action from the index given at
 * construction. Indexes 0 and 1 close the discard trip dialog, and 1 then opens the disclaimer.
 * Any other index closes the permission dialog and opens this app's system settings page.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

class PermissionDialogClickListener(
    private val fragment: TripPlanningFragment,
    private val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (actionIndex) {

            0 -> {
                // Each branch nulls the field after dismissing, so later null checks on the
                // fragment see that no dialog is open.
                fragment.discardTripDialog?.dismiss()
                fragment.discardTripDialog = null
            }

            1 -> {
                fragment.discardTripDialog?.dismiss()
                fragment.discardTripDialog = null
                fragment.showDisclaimerDialog()
            }

            else -> {

                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null

                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Uri.fromParts gives a "package:" URI with the app's package name, which the app
                // details settings screen needs to open this app's page.
                val uri =
                    Uri.fromParts("package", fragment.activity?.packageName, null)
                intent.data = uri
                // Request code 102 is what the fragment's result handling sees when the user
                // returns from settings.
                fragment.startActivityForResult(intent, 102)


            }
        }


    }
}
