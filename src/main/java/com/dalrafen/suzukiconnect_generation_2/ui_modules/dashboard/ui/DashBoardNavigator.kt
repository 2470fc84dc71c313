/*
 * Declares the callbacks through which dashboard logic updates the screen. Most API results arrive
 * as a pair: one method for the parsed success and one for its ErrorResponse. Each remaining
 * method sets one display from values already computed, such as the fuel gauges, battery, range,
 * last update time or warning indicators.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.view.View
import android.widget.ImageView
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.ImageTagResponse

/**
 * The dashboard screen, as its view model (DashBoardFragmentViewModel) and the dashboard activity
 * drive it: the loader, the vehicle status or its error, the vehicle image tags, and the results
 * of switching off stolen vehicle tracking and its track event.
 */
interface DashBoardNavigator {
    fun showProgress()
    fun updateLoaderVisibility()
    fun dashboardSuccessResponse(response: DashBoardResponse)
    fun onDashboardFailure(errorResponse: ErrorResponse)
    fun handleImageTagResult(result: ImageTagResponse)
    fun onErrorResponse(errorResponse: ErrorResponse)
    fun onSvtDisableResponse(response: BaseResponse)
    fun onSvtDisableError(error: ErrorResponse)
    fun onTrackEventResponse(response: BaseResponse)
    fun onTrackEventError(error: ErrorResponse)
    fun updateFuelCngLevel(level: Int)
    fun updateFuelLevel(level: Int)
    fun updateFuelLevelGasoline(fuelLevel: Int)
    fun onLutUpdated(timeInMilliSecs: Long, lutText: String?)
    fun setBatteryValue(batteryValue: String)
    fun applyValueSpans(value: String)
    /**
     * extraValue is optional, and colorId is passed in rather than chosen by the screen.
     */
    fun updateRangeValue(rangeValue: String, colorId: Int, extraValue: Int?)
    /**
     * status and indicatorKey may both be null; the indicator view itself is always given.
     */
    fun applyIndicatorStyle(indicator: ImageView, status: String?, indicatorKey: String?)
    fun onIndicatorClicked(view: View)
}
