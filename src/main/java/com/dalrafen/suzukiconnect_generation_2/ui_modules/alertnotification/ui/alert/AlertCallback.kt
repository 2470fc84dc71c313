package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

/**
 * Called when the user picks an option for an alert.
 */
interface AlertCallback {
    /**
     * caseIndex identifies which alert row raised the choice, and value is the chosen option.
     */
    fun onAlertSelected(caseIndex: Int, value: String)
}
