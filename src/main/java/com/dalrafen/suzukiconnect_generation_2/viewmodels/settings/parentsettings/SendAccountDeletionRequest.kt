/*
 * Sends an account-deletion request through the view model's repository, logs the result and
 * passes it to the attached view. An ErrorResponse goes to onRemoteError and an
 * AccountSettingsResponse to onAccountSettingsUpdated. Progress is hidden in every branch, but
 * only while a view is attached.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountDeletionRequest
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountSettingsResponse

suspend fun SettingsViewModel.sendAccountDeletionRequestToServer(body:AccountDeletionRequest)
{
    // Suspends until the repository answers, so this must be called from a coroutine.
    val result = settingsRepository.sendAccountDeletionRequest(body)
    Log.d(logTag, "getAccountStatusInformation : result : $result")

    // Each view callback runs before hideProgress, so the view has the result before its progress
    // indicator is removed.
    if (result is ErrorResponse) {
        if (view != null) {
            view?.onRemoteError(result)
            view?.hideProgress()
        }
    } else if (result is AccountSettingsResponse) {
        if (view != null) {
            view?.onAccountSettingsUpdated(result)
            view?.hideProgress()
        }
    } else {
        // A result of any other type (a body that could not be read) only hides progress.
        if (view != null) {
            (result as? ErrorResponse)?.let { view?.onRemoteError(it) }
            view?.hideProgress()
        }
    }
}
