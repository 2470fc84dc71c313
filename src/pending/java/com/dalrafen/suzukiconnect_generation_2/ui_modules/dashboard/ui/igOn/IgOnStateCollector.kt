package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn

import com.dalrafen.suzukiconnect_generation_2.util.compressor.ImageLoader
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.DownloadResult

/**
 * Re-renders the IG-on dashboard when a download finishes, reusing the last dashboard response
 * held by the view model.
 */
class IgOnStateCollector(private val dashboardFragment: DashBoardIGON) {
    suspend fun collect(value: DownloadResult) {
        if (value is DownloadResult.DownloadSuccess) {
            with(dashboardFragment.dashboardIgOnViewModel) {
                // Re-render once the image is available for an active vehicle, or always for a suspended one
                if ((ImageLoader.isImageAvailable(
                        dashboardFragment.activity,
                        imageKey.toString()
                    ) && dashboardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag == "ON")
                    || (dashboardResponse?.result?.data?.dashboardData?.vehicleData?.viewFlag
                    == "SUSP")
                ) {
                    // Skipped when no dashboard response has been loaded yet, so nothing renders
                    // on a null response.
                    dashboardResponse?.let {
                        dashboardFragment.onDashboardResponse(
                                it
                        )
                    }
                }
            }

        } else {
            // Results other than DownloadSuccess are ignored; only the success case can trigger a
            // re-render.
            value.toString()
        }
    }
}
