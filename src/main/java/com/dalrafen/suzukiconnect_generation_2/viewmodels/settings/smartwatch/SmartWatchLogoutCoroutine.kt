/*
 * Suspending extension that shows progress, asks the repository to log the smart watch out, and
 * then calls onSignOut on a BaseResponse or onError with the first error.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.smartwatch

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

suspend fun SmartWatchSettingsViewModel.smartWatchLogout() {
    navigator?.showProgress()
    when (val result = repository.smartWatchLogout()) {
        is BaseResponse -> { navigator!!.onSignOut() }
        is ErrorResponse ->{ navigator!!.onError(result.error.first()) }
    }
}
