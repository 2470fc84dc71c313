/*
 * Completes a schedule submission that waits on a PIN key: the value waiting in the dashboard's
 * errorMessage goes to the fragment's submitSchedule, and the form is rebuilt afterwards.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

class PinKeyObserver(private val fragment: GasolineScheduleFragment) : (String?) -> Unit {

    override fun invoke(pinKey: String?) {
        // The success message is cleared on every emission, whether or not the PIN key is null.
        fragment.dashBoardViewModel?.setSuccessMessage(null)
        if (pinKey != null) {
            // A PIN key with no pending error message leaves the form untouched.
            if (fragment.dashBoardViewModel != null && fragment.dashBoardViewModel?.errorMessage != null && fragment.dashBoardViewModel?.errorMessage?.value != null) {
                // errorMessage and pendingScheduleId are cleared after the submit and before the
                // rebuild, so a repeated key finds no message and changes nothing more.
                fragment.submitSchedule(fragment.dashBoardViewModel?.errorMessage?.value)
                fragment.dashBoardViewModel?.setErrorMessage(null)
                fragment.viewModel.pendingScheduleId = null
                fragment.populateScheduleForm()
            }
        } else {
            // A null PIN key means there is no result to show, so the form is rebuilt as it stands.
            fragment.populateScheduleForm()
        }
    }
}
