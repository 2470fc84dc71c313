/*
 * Callbacks that tell the immediate climate screen about progress being shown or hidden, the
 * countdown starting, ticking and finishing, and whether status, command, stop and details
 * requests succeeded or failed.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2.GasolineImmediateClimateControlRemoteAcDetailsResponse

interface ImmediateClimateNavigator {
    fun hideProgress()
    fun showProgress()
    fun onCountdownStarted()
    fun onCountdownTick(millis: Long)
    fun onCountdownFinished()
    fun onStatusUpdated(response: BaseResponse)
    fun onCommandSuccess(response: BaseResponse)
    fun onCommandError(error: ErrorResponse)
    fun onStopError(error: ErrorResponse)
    fun onDetailsFetched(response: GasolineImmediateClimateControlRemoteAcDetailsResponse)
    /**
     * Unlike the other error callbacks, this one accepts a null error.
     */
    fun onDetailsError(error: ErrorResponse?)
}
