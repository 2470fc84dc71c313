/*
 * Handles a click for one of two dialogs, chosen by actionType. A value of 0 closes the permission
 * dialog and opens this app's system settings page with request code 102. Any other value only
 * closes the disclaimer dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import android.content.Intent
import android.net.Uri
import android.view.View

class SettingsClickListener(private val owner: TripPlanningNearbyFragment, private val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                owner.permissionDialog?.dismiss()
                owner.permissionDialog = null

                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", owner.activity?.packageName, null)
                }
                owner.startActivityForResult(intent, 102)
            }
            else -> {
                owner.disclaimerDialog?.dismiss()
                owner.disclaimerDialog = null
            }
        }
    }
}
