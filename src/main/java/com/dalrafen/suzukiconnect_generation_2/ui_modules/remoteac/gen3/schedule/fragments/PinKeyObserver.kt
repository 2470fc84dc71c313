/*
 * Reacts to values emitted to the climate-control schedule screen, using the dashboard view
 * model's success and error messages as state shared with other screens. A non-null value only
 * acts when an error message is waiting, and then the stored message, rather than the emitted
 * value, decides what submitSchedule receives.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

/**
 * Clears the success message on every change.
 * For a non-null value with a pending error message, the error message is passed to submitSchedule,
 * then the error message and the schedule id are cleared and the screen returns to create mode.
 * A null value returns to create mode directly.
 *
 * @property fragment The parent CreateUpdateClimateControlFragment.
 */
class PinKeyObserver(private val fragment: CreateUpdateClimateControlFragment) :
    (String?) -> Unit {
    override fun invoke(pinKey: String?) {
        fragment.dashBoardViewModel?.setSuccessMessage(null)
        pinKey?.let {
            // Both the holder and its value must be non-null, so an empty error holder does
            // nothing here.
            if (fragment.dashBoardViewModel?.errorMessage != null && fragment.dashBoardViewModel?.errorMessage?.value != null) {
                val errorMsg =
                    fragment.dashBoardViewModel?.errorMessage?.value
                // The error is read before it is cleared, since setErrorMessage(null) would
                // otherwise lose it.
                fragment.submitSchedule(errorMsg)
                fragment.dashBoardViewModel?.setErrorMessage(null)
                // Cleared together with the error message, so a later emission finds neither left
                // over and the form no longer refers to the schedule it was editing.
                fragment.viewModel.scheduleId = null
                // Only reached with a pending error; a non-null value without an error leaves the
                // mode unchanged.
                fragment.setupCreateMode()
            }
        }
            ?: fragment.setupCreateMode()
    }
}
