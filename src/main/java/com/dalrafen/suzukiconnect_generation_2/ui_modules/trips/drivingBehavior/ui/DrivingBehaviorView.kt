/*
 * Callbacks a driving-insights screen implements: showing and hiding loading, reporting an error,
 * and receiving the loaded insights response.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.drivinginsight.DrivingInsightsResponse

interface DrivingBehaviorView {
    fun showLoading()
    fun hideLoading()
    fun onError(error: ErrorResponse)
    fun onDrivingInsightsLoaded(drivingInsightResponse: DrivingInsightsResponse)

}
