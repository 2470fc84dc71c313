package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard

/**
 * The id of the last trip alert (6 or 7) that reached a screen other than the dashboard; -1 once
 * the dashboard itself has taken one.
 */
object DashboardState {
    /**
     * -1 means no alert is waiting; it is also the starting value.
     */
    var lastAlertId: Int = -1
}
