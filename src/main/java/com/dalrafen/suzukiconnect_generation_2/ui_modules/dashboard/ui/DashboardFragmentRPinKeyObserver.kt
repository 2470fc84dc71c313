/*
 * Runs the dashboard action that waits on a PIN key. A null event clears the shared error message.
 * A non-null event reads that message as the name of the pending action. Only "DISABLE TRACKING"
 * is handled, and any other message stays stored.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

/**
 * A null event clears the stored error message. Any other event acts on the message stored in the
 * view model.
 */
class DashboardFragmentRPinKeyObserver(val fragment: DashboardFragment) : (String?) -> Unit {
    override fun invoke(event: String?) {
        when (event) {
            null -> fragment.dashBoardSharedViewModel.setErrorMessage(null)
            else -> {
                val errorMessage = fragment.dashBoardSharedViewModel.errorMessage.value
                when (errorMessage) {

                    "DISABLE TRACKING" -> {
                        // Without contract data this returns early, and the error message stays
                        // set.
                        fragment.contractId = fragment.dashBoardSharedViewModel.bigIntegerData.value ?: return
                        fragment.handleDisableTrackingAction(errorMessage)
                        // The message is cleared only after the action has run.
                        fragment.dashBoardSharedViewModel.setErrorMessage(null)
                    }
                }
            }
        }
    }
}
