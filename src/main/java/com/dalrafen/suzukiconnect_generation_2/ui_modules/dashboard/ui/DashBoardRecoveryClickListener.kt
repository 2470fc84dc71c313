/*
 * Routes recovery-related dashboard clicks by action code: 0 opens the vehicle status dialog under
 * the same both-flags-zero check as DashBoardClickListener, 1 closes the info dialog, 2 records
 * "VEHICLE RECOVERED" as the disable reason, and any other code closes the error dialog and
 * reloads the dashboard.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.view.View

class DashBoardRecoveryClickListener(val fragment: DashboardFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val isRejectModeON = fragment.dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON
                val isSconnectStopped = fragment.dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped
                val canRefresh = isRejectModeON == 0 && isSconnectStopped == 0

                if (canRefresh)
                    fragment.showVehicleStatusDialog()
            }
            1 -> {
                fragment.infoDialog?.dismiss()
                fragment.infoDialog = null
            }
            2 -> {
                fragment.disableReason = "VEHICLE RECOVERED"
            }
            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                // The retry count is reset to 0 and pendingRefresh cleared before the new request
                // is built and sent.
                fragment.dashBoardSharedViewModel.retryCount.value = 0
                fragment.pendingRefresh = false
                fragment.dashBoardFragmentViewModel.dashboard(fragment.dashBoardFragmentViewModel.buildDashboardRequest())
            }
        }
    }
}
