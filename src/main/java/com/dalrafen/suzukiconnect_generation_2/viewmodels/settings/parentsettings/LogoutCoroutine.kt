/*
 * Logs out through SettingsViewModel's settings repository, records the outcome in analytics under
 * the stored contract id, and reports onSuccess or onDisableError to the view. Analytics are
 * written only while a view is attached, so an outcome with no view is neither logged nor shown.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class LogoutCoroutine(private val viewModel: SettingsViewModel) {

    suspend fun run() {
        val result = viewModel.settingsRepository.logout()
        Log.d(viewModel.logTag, "logout : result : "+result)
        // This defaults to "0" when no contract id is stored.
        val contractId = viewModel.preferenceManager.getStringPref("contract_id", "0")
        when (result) {
            is ErrorResponse -> {
                if (viewModel.view != null) {
                    Analytics.logRequestResult(contractId, false)
                    viewModel.view!!.onDisableError(result)
                }
            }
            is BaseResponse -> {
                if (viewModel.view != null) {
                    Analytics.logRequestResult(contractId, true)
                    viewModel.view!!.onSuccess(result)
                }
            }
            else -> {
                if (viewModel.view != null) {
                    Analytics.logRequestResult(contractId, false)
                    (result as? ErrorResponse)?.let { viewModel.view!!.onDisableError(it) }

                }
            }
        }
    }

}
