/*
 * Fetches remote immobiliser data through SettingsViewModel's settings repository, stores the
 * smart-watch pending state on the view model, then notifies the view. The state is written only
 * while a view is attached and before onImmobilisationStatus, so that callback can already read
 * isDeletionPending, pendingDeviceType and pendingRequestDate. Errors go to onLogoutError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.RemoteImmobilisationResponse

class FetchRemoteImmobiliserDataCoroutine(private val viewModel: SettingsViewModel) {
    suspend fun run() {
        val result = viewModel.settingsRepository.getRemoteImmobiliserData()
        Log.d(viewModel.logTag, "logout : result : "+result)
        when (result) {
            is ErrorResponse -> {
                if (viewModel.view != null) {
                    viewModel.view!!.onLogoutError(result)
                }
            }
            is RemoteImmobilisationResponse -> {
                if (viewModel.view != null) {
                    // This is true only for a non-empty model string. A null anywhere in the
                    // chain, or an empty string, gives false. A model name of one or more
                    // characters gives true.
                    viewModel.isDeletionPending =
                        !(result.result.profileData?.vehicleDetails?.smartWatchDeviceModel.isNullOrEmpty())
                    // Both this and the request date are null when any link of the chain is
                    // missing.
                    viewModel.pendingDeviceType =
                        result.result.profileData?.vehicleDetails?.smartWatchDeviceModel
                    viewModel.pendingRequestDate =
                        result.result.profileData?.vehicleDetails?.smartWatchLogin
                    viewModel.view!!.onImmobilisationStatus(result)
                }
            }
            else -> {
                if (viewModel.view != null && result is ErrorResponse) {
                    viewModel.view!!.onLogoutError(result)

                }
            }
        }
    }
}
