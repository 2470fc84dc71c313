package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

class TextResultObserver(private val fragment: GasolineScheduleFragment) : (String?) -> Unit {

    override fun invoke(it: String?) {
        if (it != null) {
            // A text is cleared once read; clearing the null it then hears would emit again and
            // loop.
            fragment.dashBoardViewModel?.setSuccessMessage(null)
            // A non-null text with no pending error message leaves the form untouched.
            if (fragment.dashBoardViewModel != null && fragment.dashBoardViewModel?.errorMessage != null && fragment.dashBoardViewModel?.errorMessage?.value != null) {
                fragment.submitSchedule(fragment.dashBoardViewModel?.errorMessage?.value)
                fragment.dashBoardViewModel?.setErrorMessage(null)
                fragment.viewModel.pendingScheduleId = null
                fragment.populateScheduleForm()
            }
        } else {
            // A null text means there is no result to show, so the form is rebuilt as it stands.
            fragment.populateScheduleForm()
        }
    }
}
