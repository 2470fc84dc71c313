/*
 * Watches the dashboard's status value for the charging schedule list. A non-null value with a
 * stored error message hands that message to performOperation, then clears both the message and
 * the view model's scheduleKey.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

/**
 * The success message is cleared on every emission; the pending error message is used only once,
 * after a non-null value.
 */
class ScheduleListPinKeyObserver(val fragment: ScheduleChargingFragment): (String?) -> Unit {
    override fun invoke(pinKey: String?) {
        fragment.dashboardViewModel?.setSuccessMessage(null)
        if(pinKey!=null){
            // A null view model or message does nothing beyond the success-message reset above.
            if(fragment.dashboardViewModel!=null && fragment.dashboardViewModel!!.errorMessage!=null && fragment.dashboardViewModel!!.errorMessage?.value!=null){
                fragment.performOperation(fragment.dashboardViewModel?.errorMessage?.value)
                // The message is cleared after use, so a later emission does not perform the same
                // operation twice.
                fragment.dashboardViewModel?.setErrorMessage(null)
                fragment.mViewModel.scheduleKey=null
            }
        }
    }

}
