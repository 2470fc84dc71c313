/*
 * Routes dashboard clicks by action code: 0 may open the vehicle status dialog, 1 closes and
 * clears the confirm dialog, and any other code sets the disable reason.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.view.View

class DashBoardClickListener(val fragment: DashboardFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val isRejectModeON = fragment.dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isRejectModeON
                val isSconnectStopped = fragment.dashBoardFragmentViewModel.dashboardResponse?.result?.data?.dashboardData?.vehicleData?.isSconnectStopped
                // If the response or either flag is missing, the comparison sees null rather than
                // 0, so canRefresh is false and no dialog opens.
                val canRefresh = isRejectModeON == 0 && isSconnectStopped == 0

                if (canRefresh)
                    fragment.showVehicleStatusDialog()
            }
            1 -> {
                fragment.confirmDialog?.dismiss()
                fragment.confirmDialog = null
            }
            else -> {
                fragment.disableReason = "TRACK LATER"
            }
        }
    }
}
