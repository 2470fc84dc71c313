/*
 * Calls disableTrackEvent on svtTrackingRepository with the given SVTDisableRequest and reports
 * the result to the view, hiding progress first in each branch. Unlike disableSvtTracking, it
 * reads and sends no preference key, and it reports success through onUpdateSuccess rather than
 * onActionSuccess.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal suspend fun VehicleTrackingViewModel.disableTrackEvent(request: SVTDisableRequest) {
    // If the coroutine has already been cancelled, the repository is not called and the view is
    // left untouched.
    if (currentCoroutineContext().isActive) {

        // As in the other tracking calls, ErrorResponse is matched before BaseResponse, so a
        // response that is both takes the error path.
        when (val response = svtTrackingRepository.disableTrackEvent(request)) {
            is ErrorResponse -> {
                if (view() != null) {
                    view().hideProgress()
                    view().onTrackingApiError(response)
                }
            }
            is BaseResponse -> {
                if (view() != null) {
                    view().hideProgress()
                    view().onUpdateSuccess(response)
                }
            }
            else -> {
                if (view() != null) {
                    view().hideProgress()

                    // A null response only hides progress, with no callback.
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
