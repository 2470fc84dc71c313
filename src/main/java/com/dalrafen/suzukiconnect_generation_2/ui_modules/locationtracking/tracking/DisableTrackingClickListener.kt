/*
 * Handles the confirm button of a disable-tracking dialog on VehicleTrackingFragment. It logs an
 * analytics event keyed by alert type, then either turns tracking off directly or hands a reason
 * to the fragment's tracking operation, and in every case it closes and clears the fragment's
 * dialogAlert.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import com.dalrafen.suzukiconnect_generation_2.util.logMsgD

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

internal class DisableTrackingClickListener(
    private val alertType: String,
    private val vehicleId: String,
    private val trackingFragment: VehicleTrackingFragment,
    private val type: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (alertType == "SVT_IG") {
            Analytics.logDisableTracking(vehicleId, "SVT_IG")
            trackingFragment.setTrackingButtonState(false)
            trackingFragment.disableTracking()
        } else {
            if (alertType == "SVT") {
                Analytics.logDisableTracking(vehicleId, "SVT")
            } else {
                Analytics.logDisableTracking(vehicleId, "OTHER")
            }
            val svtDetails = trackingFragment.vehicleTrackingViewModel.svtDetailsData
            // A G1 device takes the same direct path as SVT_IG after the SVT or OTHER event above,
            // so it records two disable events.
            if (svtDetails?.deviceType == "G1") {
                Analytics.logDisableTracking(vehicleId, "SVT_IG")
                trackingFragment.setTrackingButtonState(false)
                trackingFragment.disableTracking()
            } else {
                // The type text compared here matches the text TrackingDialogClickListener passes
                // to showOperationDialog.
                trackingFragment.vehicleTrackingViewModel.trackingReason =
                    if (type == "system reason cancel") "DISABLE TRACKING REASON" else "DISABLE TRACKING"
                trackingFragment.performTrackingOperation(trackingFragment.vehicleTrackingViewModel.trackingReason)
            }
        }
        "reason type :${trackingFragment.defaultReason}".logMsgD()
        trackingFragment.dialogAlert?.dismiss()
        // Clearing the field lets later null checks on dialogAlert see that no dialog is open.
        trackingFragment.dialogAlert = null
    }
}
