/*
 * Defines the callbacks the merge trip screen implements for progress, the request result, the
 * empty state and enabling the submit button.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

interface MergeTripView {
    fun showProgress()
    fun hideProgress()
    fun showSuccess(response: BaseResponse)
    fun showError(response: ErrorResponse)
    fun showEmptyState()
    fun setSubmitEnabled(isEnabled: Boolean)
}
