/*
 * Collapses the panel when the vehicle data's drawerOpen or topView equals "1", otherwise expands
 * it, then sets the notch image to the up icon.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import com.dalrafen.suzukiconnect_generation_2.R

private fun DashboardIGOFF.notchUpCoroutine() {
    // If the response is null, both checks are false and the panel expands.
    if (viewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.drawerOpen == "1"||viewModel().dashboardResponse?.result?.data?.dashboardData?.vehicleData?.topView == "1") {
       collapsePanel()
    } else {
        expandPanel()
    }
    binding?.footerBinding?.imageView?.setImageResource(R.drawable.ic_notch_up)
}
