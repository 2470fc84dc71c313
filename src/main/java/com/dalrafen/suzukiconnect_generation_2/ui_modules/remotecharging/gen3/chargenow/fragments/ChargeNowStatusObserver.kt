/*
 * Runs on each new nullable String value. When the value is non-null and the dashboard view model
 * holds an error but no success message, it re-enables remote charging and clears that error.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments

class ChargeNowStatusObserver(val owner: ChargeNowFragment) : Function1<String?, Unit> {

    override fun invoke(pinKey: String?) {
        if (pinKey != null
            && owner.dashBoardViewModel?.errorMessage?.value != null
            && owner.dashBoardViewModel?.successMessage?.value == null
        ) {
            owner.enableRemoteCharging()
            // Clearing the error makes this check fail for later values until a new error is set.
            owner.dashBoardViewModel?.setErrorMessage(null)
        }
    }
}
