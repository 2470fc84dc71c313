package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest

/**
 * Sends the update with the stored r_key. The !! throws if the preference lookup returns null.
 */
internal suspend fun ScheduleChargingViewModel.updateChargeSchedule(updateRequest: CreateChargeScheduleRequest) {
    val result = repository.updateChargingSchedule(
        preferenceManager.getStringPref("r_key", "")!!,
        updateRequest
    )
    // Errors refresh the view first, then report unless the code is 111035. Only error[0] is read,
    // so an empty list throws.
    if (result is ErrorResponse) {
        listener.onRefresh()
        // Error code 111035 is not reported to the listener
        if (result.error[0].responseCode == 111035) {
            return
        }
        listener?.onScheduleError(result)
        return
    }
    // A non-error BaseResponse is the success path: refresh the view, then call onLoadStarted.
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
