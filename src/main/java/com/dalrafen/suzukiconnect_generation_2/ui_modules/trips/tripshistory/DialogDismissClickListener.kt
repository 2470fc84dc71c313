/*
 * One click handler serves three dialogs, chosen by actionType. 0 closes the fragment's error
 * dialog and 1 closes discardMergeDialog. Any other value closes the permission dialog and opens
 * the system app-details settings screen for this app. Each branch nulls the fragment's dialog
 * field after dismissing it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * Shared dismiss-button listener for the error, progress and permission dialogs;
 * the permission case also opens the app settings.
 */
class DialogDismissClickListener(
    private val fragment: TripHistoryFragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // The error dialog is closed only while the fragment still has an activity.
                if (fragment.errorDialog != null && fragment.activity != null) {
                    fragment.errorDialog?.dismiss()
                    fragment.errorDialog = null
                }
            }

            1 -> {
                fragment.discardMergeDialog?.dismiss()
                fragment.discardMergeDialog = null
            }

            else -> {
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Builds a "package" URI from this app's package name; requireActivity needs the
                // fragment to be attached.
                val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                intent.data = uri
                fragment.startActivity(intent)
            }
        }
    }
}
