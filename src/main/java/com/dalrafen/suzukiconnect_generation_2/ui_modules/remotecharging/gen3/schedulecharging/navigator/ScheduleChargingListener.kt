/*
 * Callback contract for a schedule-charging screen: a caller reports loading progress, the results
 * or errors of fetching and deleting charge schedules, and list errors, and asks for refresh,
 * retry and sync handling. Nothing shown implements or calls it, so no call order is fixed here.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleDelete.DeleteChargeScheduleListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing.ChargeScheduleListingResponse

interface ScheduleChargingListener {
    fun onRefresh()
    fun onLoadFinished()
    fun onLoadStarted()
    fun onScheduleLoaded(response: ChargeScheduleListingResponse)
    fun onScheduleError(error: ErrorResponse)
    fun onScheduleDeleted(response: DeleteChargeScheduleListingResponse)
    fun onDeleteError(errorResponse: ErrorResponse)

    fun onListError(errorResponse: ErrorResponse)
    fun onRetry()
    fun onScheduleSynced()
    fun onRemoteOperationStarted()
}
