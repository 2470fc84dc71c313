package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

/**
 * Clears the success message on every change.
 * For a non-null value with a pending error message, the error message is passed to
 * performRemoteOperation, then the error message and the schedule id are cleared.
 *
 * @property fragment The parent ClimateControlScheduleListFragment.
 */
class EditScheduleNameObserver(private val fragment: ClimateControlScheduleListFragment) :
    (String?) -> Unit {
    override fun invoke(text: String?) {
        fragment.dashBoardViewModel?.setSuccessMessage(null)
        text?.let {
            // Both the holder and its value must be non-null; a null text or no pending error does
            // nothing beyond clearing the success message.
            if (fragment.dashBoardViewModel?.errorMessage != null && fragment.dashBoardViewModel?.errorMessage?.value != null) {
                val errorMsg =
                    fragment.dashBoardViewModel?.errorMessage?.value
                // The error is read before it is cleared, since setErrorMessage(null) would
                // otherwise lose it.
                fragment.performRemoteOperation(errorMsg)
                fragment.dashBoardViewModel?.setErrorMessage(null)
                // Clearing the id means a later operation does not reuse this schedule.
                fragment.viewModel.scheduleId = null
            }
        }
    }
}
