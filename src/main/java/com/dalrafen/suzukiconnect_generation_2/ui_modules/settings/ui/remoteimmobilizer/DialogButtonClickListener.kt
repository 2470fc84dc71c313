/*
 * Routes dialog button clicks back into an ActivateImmobilizationFragment, with the integer
 * actionType picking which dialog closes and what follows. Types 0 to 3 cover the error,
 * discard-changes and submit dialogs and a jump to the dashboard. Any other value closes the
 * permission dialog and opens the system app-details settings screen. Each branch dismisses its
 * dialog before running the follow-up call.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment

class DialogButtonClickListener(
    val fragment: ActivateImmobilizationFragment,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> { // Dismiss
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }

            1 -> { // Dismiss and Navigate Back (Discard Changes)
                fragment.discardChangesDialog?.dismiss()
                fragment.discardChangesDialog = null
                fragment.navigateBack()
            }

            2 -> { // Dismiss and Submit
                fragment.submitDialog?.dismiss()
                fragment.submitDialog = null
                fragment.submitForm()
            }

            3 -> { // Dashboard
                fragment.errorDialog?.dismiss()
                val dashboardActivity = fragment.dashboardActivity
                dashboardActivity.replaceOrShowFragment(
                    DashboardFragment().apply { arguments = Bundle() },
                    DashboardFragment::class.java.canonicalName,
                    false
                )
            }
            else -> { // Settings (Permission Dialog)
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
                // The package URI, built from the hosting activity's package name, makes the
                // settings screen open this app's own details page.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", fragment.activity?.packageName, null)
                }
                // The outcome comes back to the fragment under request code 102.
                fragment.startActivityForResult(
                    intent,
                    102
                )
            }
        }
    }

}
