/*
 * Serves several buttons of VehicleTrackingFragment's dialogs, and the action number chosen at
 * construction decides what a click does: close a specific dialog, record a reason, open the app's
 * settings page, or finish a system-generated tracking prompt. It works by changing the fragment's
 * public fields and calling its methods directly. Each dialog field is cleared after dismissal to
 * mark that dialog closed.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class TrackingDialogClickListener(
    private val trackingFragment: VehicleTrackingFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                trackingFragment.dialogAlert?.let {
                    it.dismiss()
                    trackingFragment.dialogAlert = null
                }
            }

            1 -> {
                // Only records the reason; this action dismisses no dialog.
                trackingFragment.defaultReason = "TRACK LATER"
            }

            2 -> {
                trackingFragment.alertDialog2?.let {
                    it.dismiss()
                    trackingFragment.alertDialog2 = null
                }
                trackingFragment.onPause()
                trackingFragment.onResume()
            }

            3 -> {
                trackingFragment.errorDialog?.let {
                    it.dismiss()
                    trackingFragment.errorDialog = null
                }
                // After the error dialog closes, the map counts as not ready, and the pending
                // request and the dashboard selection both go back to 0.
                trackingFragment.isMapReady = false

                trackingFragment.pendingRequestType = 0
                trackingFragment.dashboardViewModel?.setSelectedIndex(0)
            }

            4 -> {
                trackingFragment.permissionDialog?.let {
                    it.dismiss()
                    trackingFragment.permissionDialog = null
                }
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data =
                    Uri.fromParts("package", trackingFragment.activity?.packageName, null)
                // The result comes back to the fragment's onActivityResult under request code 102.
                trackingFragment.startActivityForResult(intent, 102)
            }

            else -> {
                // Any action number other than 0 to 4 reaches here.
                if (trackingFragment.searchQuery == "SVT_IG") {
                    // The contract id comes from preferences, with "0" when none is stored.
                    Analytics.logDisableTracking(
                        trackingFragment.preferenceManager.getString(
                            "contract_id",
                            "0"
                        ), "SVT_IG"
                    )
                    trackingFragment.defaultReason = "VEHICLE RECOVERED"
                    trackingFragment.disableTracking()
                } else {
                    // For any other query the choice is handed to the operation dialog with
                    // "system reason cancel", the type text DisableTrackingClickListener checks
                    // for.
                    trackingFragment.showOperationDialog(
                        "system reason cancel",
                        trackingFragment.searchQuery
                    )
                }
                // Runs on both branches, so the system-generated dialog is closed whichever path
                // is taken.
                trackingFragment.dismissSystemGeneratedDialog()
            }
        }
    }
}
