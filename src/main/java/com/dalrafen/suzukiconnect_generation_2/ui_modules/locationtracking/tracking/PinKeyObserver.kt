/*
 * Observes a nullable pin key and passes the dashboard view model's errorMessage value to
 * performTrackingOperation on the fragment. A non-null key runs the operation only when
 * pendingRequestType is 0, then clears the message and the syncing flag; a null key just discards
 * the message.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

class PinKeyObserver constructor(private val fragment: VehicleTrackingFragment) :
    Function1<String?, Unit> {

    override fun invoke(pinKey: String?) {
        "onViewCreated : rPinKeyLiveData : $pinKey".plus("")
        fragment.apply {
            if (pinKey != null) {
                "onViewCreated remoteOperation000" + "${dashboardViewModel?.errorMessage?.value}".plus("")
                if (dashboardViewModel?.errorMessage != null) {
                    dashboardViewModel?.errorMessage?.value?.let {
                        "onViewCreated remoteOperation".plus(it)
                        // Only run the operation when no request is pending
                        if (pendingRequestType == 0) {
                            performTrackingOperation(it)
                            // Clearing after the call stops the same value from running again on a
                            // later key emission; while a request is pending, the value is kept
                            // for a later emission.
                            dashboardViewModel?.errorMessage?.value = null
                            dashboardViewModel?.isSyncing = false
                        }
                    }
                }
            } else {
                dashboardViewModel?.errorMessage?.value = null
            }
        }
    }
}
