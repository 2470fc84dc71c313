/*
 * Handles taps on tracking controls by action: open planned trips, close the confirm dialog, close
 * the progress dialog, or, for any other value, switch tracking. Tracking is enabled unless the
 * search query is SVT_IG or the device type is G1; in that case analytics are logged and tracking
 * is disabled. Both paths dismiss the system dialog at the end.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class TrackingToggleClickListener(
    private val fragment: VehicleTrackingFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                fragment.showPlannedTrips()
            }

            1 -> {
                fragment.confirmDialog?.dismiss()
                fragment.confirmDialog = null
            }

            2 -> {
                fragment.dialogProgress?.dismiss()
                fragment.dialogProgress = null
            }

            else -> {

                // Example: query "X" with deviceType null takes the enable path because null
                // differs from "G1", while query SVT_IG always goes to disable.
                if (fragment.searchQuery != "SVT_IG") {
                    val svtData = fragment.vehicleTrackingViewModel.svtDetailsData
                    val deviceType = svtData?.deviceType

                    if (deviceType != "G1") {
                        // ENABLE TRACKING flow
                        Analytics.logEvent(
                            "enable_tracking",
                            mutableMapOf(
                                "enable_tracking_system" to "enable_tracking_system_button_click"
                            )
                        )

                        fragment.vehicleTrackingViewModel.trackingStatus = "ENABLE TRACKING"
                        fragment.performTrackingOperation("ENABLE TRACKING")

                        fragment.dismissSystemGeneratedDialog()
                        // Returning here keeps the disable steps below from also running.
                        return
                    }
                }

                // DISABLE TRACKING for SVT-IG or G1 devices
                val contractData = fragment.preferenceManager
                    .getString("contract_id", "0")

                val eventData = mutableMapOf(
                    "enable_tracking_system_svt_ig" to "disable_tracking_system_button_click_svt_ig"
                )

                contractData?.let {
                    eventData["contract_id"] = it
                }

                Analytics.logEvent("disable_tracking_svt_ig", eventData)
                Analytics.logSvtIgTracking(contractData)

                fragment.pendingRequestType = 2
                fragment.disableTracking()

                fragment.dismissSystemGeneratedDialog()
            }
        }
    }
}
