/*
 * Observer run with each PIN key value. It always copies the fragment view model's schedule
 * request into the dashboard view model's shared field. When the key is non-null and a stored
 * error message exists, it saves with that message.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import android.util.Log

class PinKeyObserver(val fragment: CreateOrUpdateScheduleFragment): (String?) -> Unit {
    override fun invoke(pinKey: String?) {
        Log.i("MESSAGE", "onViewCreated : rPinKeyLiveData : " + pinKey)
        if(fragment.dashboardViewModel!=null){
            fragment.dashboardViewModel?.chargeScheduleRequest?.value = fragment.viewModel.chargeScheduleRequest
        }
        if(pinKey!=null) {
            val message = fragment.dashboardViewModel?.errorMessage?.value
            if(message!=null){
                // The stored message is passed to saveSchedule as is. Clearing it and the PIN
                // afterwards means a later emission finds no message and does not save again.
                fragment.saveSchedule(message)
                fragment.dashboardViewModel?.setErrorMessage(null)
                fragment.viewModel.pin = null
            }
        }
    }
}
