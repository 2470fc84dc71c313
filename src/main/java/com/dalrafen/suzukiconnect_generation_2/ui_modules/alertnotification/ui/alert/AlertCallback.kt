package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

/**
 * Tells the dashboard which vehicle is shown and how many vehicles are listed.
 */
interface AlertCallback {
    /**
     * count is the number of vehicles listed, and vehicleInfo the text shown for the chosen one.
     */
    fun onAlertSelected(count: Int, vehicleInfo: String)
}
