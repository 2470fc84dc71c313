/*
 * Reacts to each download result for the dashboard fragment. On success it re-renders the fragment
 * from the view model's stored dashboard response, depending on the vehicle's view flag. Any other
 * result leaves the screen unchanged.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn

import com.dalrafen.suzukiconnect_generation_2.util.compressor.*
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.DownloadResult

class IgOnStateCollector(private val dashboardFragment: DashboardIgOnFragment) {
    suspend fun collect(value: DownloadResult) {
        if (value is DownloadResult.Success) {
            // Inside this block, hasCachedImage, responseCode and dashBoardResponse resolve
            // against the fragment's view model, and the cache check is given the response code as
            // a string.
            with(dashboardFragment.dashboardIGONViewModel) {
                // Re-render once the image is available for an active vehicle, or always for a suspended one
                if ((hasCachedImage(
                        dashboardFragment.activity,
                        responseCode.toString()
                    ) && dashBoardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag == "ON")
                    || (dashBoardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag
                    == "SUSP")
                ) {
                    // A null stored response skips rendering even when the flag check passes.
                    dashBoardResponse?.let {
                        dashboardFragment.onDashboardResponse(
                                it
                        )
                    }
                }
            }

        } else {
            // A non-success result only produces its string form, so the dashboard keeps its
            // current state.
            value.toString()
        }
    }
}
