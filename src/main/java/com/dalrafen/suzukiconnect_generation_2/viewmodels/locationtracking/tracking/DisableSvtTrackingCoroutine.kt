/*
 * Sends an SVT disable request through svtTrackingRepository, together with a key read from
 * preferenceManager, and routes the result to the view. Each branch hides progress before it
 * reports, and every view call is skipped when view() returns null. An error response goes to
 * onTrackingApiError and a success goes to onActionSuccess.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal suspend fun VehicleTrackingViewModel.disableSvtTracking(request: SVTDisableRequest) {
    // If the coroutine is already cancelled, nothing runs at all, so hideProgress is not called
    // either.
    if (currentCoroutineContext().isActive) {

        // The key is read again on each call and sent with the request; a missing entry yields the
        // default given here.
        val key = preferenceManager.getString("r_key", "")

        // ErrorResponse is tested before BaseResponse, so a response matching both goes to
        // onTrackingApiError.
        when (val response = svtTrackingRepository.disableSvtTracking(key, request)) {
            is ErrorResponse -> {
                if (view() != null) {
                    view().hideProgress()
                    view().onTrackingApiError(response)
                }
            }
            is BaseResponse -> {
                if (view() != null) {
                    view().hideProgress()
                    view().onActionSuccess(response)
                }
            }
            else -> {
                if (view() != null) {
                    view().hideProgress()

                    // A null response only hides progress and reports nothing to the view.
                    response?.let {
                        it as ErrorResponse
                        // Error code 111035 is not reported to the view
                        if (it.error[0].responseCode != 111035) {
                            view().onTrackingApiError(it)
                        }
                    }
                }
            }
        }
    }
}
