/*
 * Makes one update call with the request as given and reports to the view model's navigator; if
 * that navigator is null when the result arrives, nothing is reported. Every branch that reaches a
 * navigator hides progress first, and an error whose first response code is 111035 is not passed
 * to onFetchError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.alert

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.UpdateAlertSettingRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AlertSettingsResponse

/**
 * Sends the alert settings update and reports the result to the navigator.
 */
class UpdateAlertSettingsCoroutine(
    private val viewModel: AlertSettingsViewModel,
    private val request: UpdateAlertSettingRequest
) {

    suspend fun run() {
        val result = viewModel.repository.updateAlertSettings(request)
        Log.d("MESSAGE", "updateAlertSettings : result : $result")
        when (result) {
            is ErrorResponse -> {
                if (viewModel.navigator != null) {
                    viewModel.navigator?.hideProgress()
                    // Only the first error entry is read, so error[0] needs at least one entry to
                    // be present.
                    val code = result.error[0].responseCode
                    if (code != 111035) {
                        viewModel.navigator?.onFetchError(result)
                    }
                }
            }

            is AlertSettingsResponse -> if (viewModel.navigator != null) {
                viewModel.navigator?.hideProgress()
                // The response object itself goes to the screen; the view model's settingsData is
                // not updated here.
                viewModel.navigator?.onSettingsFetched(result)
            }

            else -> if (viewModel.navigator != null) {
                viewModel.navigator?.hideProgress()

                // A result of any other type (a body that could not be read) only hides progress.
                if (result is ErrorResponse) {
                    val code = (result as ErrorResponse).error[0].responseCode
                    if (code != 111035) {
                        viewModel.navigator?.onFetchError(result)
                    }
                }
            }
        }
    }

}
