package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation.DrivingAnalysisResponse

/**
 * The driving analysis screen, as its view model, its statistics cards and its date filter drive
 * it: the loaded analysis or the error, the chart of the selected statistic, and the filter's
 * buttons.
 */
interface DrivingAnalysisNavigator {
    fun showDrivingAnalysis(analysisResponse: DrivingAnalysisResponse)
    fun showError(errorResponse: ErrorResponse)
    fun onStatisticsItemSelect(position: Int, statistic: DrivingAnalysisResponse.Statistic)
    fun showBarChart(selected: Int, graphTitle: String?, selectedTitle: String?, linkedTreeMap: ArrayList<*>?)
    fun scrollToBottom()
    fun updateStartButtonState(isChecked: Boolean)
    fun setApplyEnabled(enabled: Boolean)
}
