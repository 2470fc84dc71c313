package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse

/**
 * The dashboard screen, as its view model (DashBoardFragmentViewModel) and the dashboard activity
 * drive it: the loader, the vehicle status or its error, and the results of switching off stolen
 * vehicle tracking and its track event.
 */
interface DashBoardNavigator {
    fun showLoader()
    fun hideLoader()
    fun onDashboardResponse(response: DashBoardResponse)
    fun onDashboardError(error: ErrorResponse)
    fun onSvtDisableResponse(response: BaseResponse)
    fun onSvtDisableError(error: ErrorResponse)
    fun onTrackEventResponse(response: BaseResponse)
    fun onTrackEventError(error: ErrorResponse)
}
