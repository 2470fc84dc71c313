/*
 * Sends the track-event disable request for the dashboard view model and passes the answer to its
 * view. Progress is hidden first in each branch, then the status or error handler runs.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Unlike disableSvtTrackingContinuation, the repository gets only the request, with no stored key.
 */
internal suspend fun DashBoardViewModel.disableTrackEventContinuation(_scope: CoroutineScope, dashBoardViewModel: DashBoardViewModel, svtDisableRequest: SVTDisableRequest) {
    // Returns if the scope is no longer active, so a cancelled screen makes no request.
    if (!_scope.isActive) return
    val result = dashboardRepository.disableTrackEvent( svtDisableRequest)
    if (result is ErrorResponse) {
        // With no view attached, the response is discarded and no callback runs.
        view?.apply {
            hideProgress()
            onGenericError(result)
        }
    } else if (result is BaseResponse) {
        // A BaseResponse counts as success and is passed to onStatusResponse. Errors go to
        // onGenericError.
        view?.apply {
            hideProgress()
            onStatusResponse(result)
        }
    } else {
        view?.apply {
            hideProgress()
            // A null result still hides progress but calls neither handler.
            if (result != null) {
                val responseCode = (result as ErrorResponse).error[0].responseCode
                when (responseCode) {
                    // Code 111035 only hides progress. Any other code reaches onGenericError.
                    111035 -> { /* no error callback for this code */
                    }
                    else -> {
                        onGenericError(result)
                    }
                }
            }
        }
    }
}
