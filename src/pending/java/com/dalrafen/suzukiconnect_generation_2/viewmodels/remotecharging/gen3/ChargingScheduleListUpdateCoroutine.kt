package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest

/**
 * Sends the request with the stored r_key preference. The !! throws if the preference lookup
 * returns null.
 */
internal suspend fun ChargingScheduleListViewModel.updateChargeSchedule(request: CreateChargeScheduleRequest) {
    val result = chargeScheduleListRepository.updateChargingSchedule(
        preferenceManager.getStringPref("r_key", "")!!,
        request
    )
    // This is checked before BaseResponse, so an error is never treated as a success. onRefresh
    // always runs first, even for the silenced code. Only error[0] is read, so an empty error list
    // throws.
    if (result is ErrorResponse) {
        listener.onRefresh()
        // Error code 111035 is not reported to the listener
        if (result.error[0].responseCode == 111035) {
            return
        }
        listener?.onScheduleError(result)
        return
    }
    // Any non-error BaseResponse counts as success: the view is refreshed, then told loading
    // started.
    if (result is BaseResponse) {
        listener.onRefresh()
        listener?.onLoadStarted()
        return
    }
    listener.onRefresh()
    (result as ErrorResponse?)?.run {
        if (this.error[0].responseCode == 111035) {
            return
        } else {
            listener?.onScheduleError(this)
        }
    }

}
