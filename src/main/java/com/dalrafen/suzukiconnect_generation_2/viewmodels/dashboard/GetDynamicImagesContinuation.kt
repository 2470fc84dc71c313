/*
 * Fetches dynamic images for an ImageTagModel through a DashBoardFragmentViewModel's repository
 * and routes the outcome to its view, calling updateLoaderVisibility before each result callback.
 * Nothing runs when the given scope is already inactive on entry.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.ImageTagModel
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.ImageTagResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun DashBoardFragmentViewModel.getDynamicImagesContinuation(_scope: CoroutineScope, dashBoardFragmentViewModel: DashBoardFragmentViewModel, imageTagModel: ImageTagModel) {
    if (!_scope.isActive) return
    val result = dashboardRepository.getDynamicImages(imageTagModel)
    if (result is ErrorResponse) {
        view?.apply {
            updateLoaderVisibility()
            onErrorResponse(result)
        }
    } else if (result is ImageTagResponse) {
        view?.apply {
            updateLoaderVisibility()
            handleImageTagResult(result)
        }
    } else {
        view?.apply {
            updateLoaderVisibility()
            // A null result only updates the loader; code 111035 does the same, and any other
            // first error code reaches onErrorResponse.
            if (result != null) {
                val responseCode = (result as ErrorResponse).error[0].responseCode
                when (responseCode) {
                    111035 -> { /* no error callback for this code */ }
                    else -> { onErrorResponse(result) }
                }
            }
        }
    }
}
