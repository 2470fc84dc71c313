/*
 * Loads account status through SettingsViewModel's settings repository and hands the response to
 * onAccountSettingsLoaded or the error to onAccountError. Each branch acts only while a view is
 * attached and calls hideProgress after the result callback.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountSettingsResponse

class GetAccountStatusInformationCoroutine (private val viewModel: SettingsViewModel) {

    suspend fun run(){
        val result = viewModel.settingsRepository.getAccountStatus()
        Log.d(viewModel.logTag, "getAccountStatusInformation : result : "+result)
        when (result) {
            is ErrorResponse -> {
                if (viewModel.view != null) {
                    viewModel.view!!.onAccountError(result)
                    viewModel.view!!.hideProgress()
                }
            }
            is AccountSettingsResponse -> {
                if (viewModel.view != null) {
                    viewModel.view!!.onAccountSettingsLoaded(result)
                    viewModel.view!!.hideProgress()
                }
            }
            else -> {
                if (viewModel.view != null) {
                    (result as? ErrorResponse)?.let { viewModel.view!!.onAccountError(it) }
                    viewModel.view!!.hideProgress()

                }
            }
        }
    }
}
