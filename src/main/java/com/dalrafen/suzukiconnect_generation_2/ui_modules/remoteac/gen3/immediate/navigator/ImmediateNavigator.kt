/*
 * Callback contract that a screen implements so the immediate remote AC logic can drive
 * navigation, a progress indicator, detail refreshes, and the results of commands, settings, AC
 * detail loads, per-area errors and timer ticks.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.startnow.Gen3ImmediateClimateControlRemoteAcDetailsResponse

interface ImmediateNavigator {
    fun navigateBack()
    fun showProgress()
    fun hideProgress()
    fun refreshDetails()
    fun onCommandSuccess(response: BaseResponse)
    fun onSettingSuccess(response: BaseResponse)
    fun onAcDetailsLoaded(response: Gen3ImmediateClimateControlRemoteAcDetailsResponse)
    fun onAcStatusError(error: ErrorResponse)
    fun onTemperatureError(error: ErrorResponse)
    fun onScheduleError(error: ErrorResponse)
    fun onTimerTick(durationMs: Long)
}
