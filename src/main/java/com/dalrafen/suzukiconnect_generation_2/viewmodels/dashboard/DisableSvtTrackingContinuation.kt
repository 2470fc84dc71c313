/*
 * Sends the SVT tracking disable request for the dashboard view model and routes the outcome to
 * its view. Progress is hidden in every branch that has a view, then the error or success handler
 * runs depending on the response type.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The repository comes from the receiver, while the stored key is read from dashBoardViewModel's
 * preferences.
 */
internal suspend fun DashBoardViewModel.disableSvtTrackingContinuation(_scope: CoroutineScope, dashBoardViewModel: DashBoardViewModel, svtDisableRequest: SVTDisableRequest) {
    // Returns if the scope was cancelled before the request, leaving progress as it is.
    if (!_scope.isActive) return
    // Reads r_key from preferences. When it is absent, "" is passed to the repository.
    val result = dashboardRepository.disableSvtTracking(
        dashBoardViewModel.preferenceManager.getStringPref(
            "r_key",
            ""
        ), svtDisableRequest
    )
    // Tested before BaseResponse, so a response that is an ErrorResponse always goes to
    // onVerifyError whatever else it extends.
    if (result is ErrorResponse) {
        // With no view attached the result is dropped: nothing is hidden and no handler runs.
        view?.apply {
            hideProgress()
            onVerifyError(result)
        }
    } else if (result is BaseResponse) {
        // Success goes to onRegisterResponse, and errors go to onVerifyError.
        view?.apply {
            hideProgress()
            onRegisterResponse(result)
        }
    } else {
        view?.apply {
            hideProgress()
            // A null result hides progress and calls no handler.
            if (result != null) {
                val responseCode = (result as ErrorResponse).error[0].responseCode
                when (responseCode) {
                    // Code 111035 hides progress and calls no error handler.
                    111035 -> { /* no error callback for this code */
                    }
                    else -> {
                        onVerifyError(result)
                    }
                }
            }
        }
    }
}
