/*
 * Clears the dashboard success message on every call. When a message arrives while an error
 * message is set, it passes the error text to performRemoteChargingOperation and then clears the
 * error and the pending schedule id.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

class ScheduleMessageHandler(private val fragment: ClimateControlScheduleFragment) : (String?) -> Unit {

    override fun invoke(message: String?) {
        fragment.dashBoardViewModel?.setSuccessMessage(null)
        if (message != null && fragment.dashBoardViewModel != null && fragment.dashBoardViewModel?.errorMessage != null && fragment.dashBoardViewModel?.errorMessage?.value != null) {
            // toString turns the error value into the text the fragment receives.
            fragment.performRemoteChargingOperation(fragment.dashBoardViewModel?.errorMessage?.value.toString())
            fragment.dashBoardViewModel?.setErrorMessage(null)
            // The pending schedule id is cleared only on this error path.
            fragment.viewModel.pendingScheduleId = null
        }
    }
}
