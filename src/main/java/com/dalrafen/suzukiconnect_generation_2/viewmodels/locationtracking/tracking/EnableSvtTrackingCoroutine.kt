/*
 * Enables SVT tracking for the key stored under "r_key" and forwards the repository result to the
 * view: onApiSuccess for a BaseResponse and onTrackingApiError for an ErrorResponse. Progress is
 * hidden before each callback. No view method runs when view() is null or the coroutine is no
 * longer active.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal suspend fun VehicleTrackingViewModel.enableSvtTracking() {
    if (currentCoroutineContext().isActive) {

        // No request body is sent here; the stored key is the only argument passed to the
        // repository.
        val key = preferenceManager.getString("r_key", "")

        when (val response = svtTrackingRepository.enableSvtTracking(key)) {
            is ErrorResponse -> {
                if (view() != null) {
                    view().hideProgress()
                    view().onTrackingApiError(response)
                }
            }
            is BaseResponse -> {
                if (view() != null) {
                    view().hideProgress()
                    view().onApiSuccess(response)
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
