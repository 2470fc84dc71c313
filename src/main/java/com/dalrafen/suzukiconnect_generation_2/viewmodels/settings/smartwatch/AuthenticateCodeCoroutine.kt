/*
 * Suspending extension that shows progress, sends the code through the view model's repository,
 * and calls onSuccess or onError with the first returned error; other result types trigger no
 * callback.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.smartwatch

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.SmartWatchAuthorizationResponse

suspend fun SmartWatchSettingsViewModel.authenticateCode(authCode: String) {
    navigator?.showProgress()
    when (val result = repository.authorizeSmartWatch(authCode)) {
        is SmartWatchAuthorizationResponse -> {
            navigator!!.onSuccess()
        }
        is ErrorResponse -> {
            navigator!!.onError(result.error.first())
        }
    }
}
