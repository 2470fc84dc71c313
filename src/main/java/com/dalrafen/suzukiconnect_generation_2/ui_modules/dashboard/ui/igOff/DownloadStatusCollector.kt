/*
 * Flow collector for download results. On success, if an image is cached for the view model's
 * vehicle id, it passes the stored dashboard response back through updateDashboardData.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import com.dalrafen.suzukiconnect_generation_2.util.compressor.hasCachedImage
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.DownloadResult

class DownloadStatusCollector(
    private val fragment: DashboardIGOFF
) : suspend (DownloadResult) -> Unit {
    override suspend fun invoke(downloadStatus: DownloadResult) {
        if (downloadStatus is DownloadResult.Success) {
            if (hasCachedImage(
                    fragment.activity,
                    fragment.dashboardViewModel.vehicleId.toString()
                )
            ) {
                // Nothing is redrawn when no dashboard response has been stored yet.
                fragment.dashboardViewModel.dashBoardResponse?.let {
                    fragment.updateDashboardData(it)
                }
            }
        } else {
            downloadStatus.toString()
        }
    }
}
