/*
 * Callback contract a settings screen implements so that its view model can report results back.
 * It covers loaded or updated account settings, a generic success, immobilisation status, showing
 * and hiding progress, and separate error callbacks for account, logout, disable and remote
 * failures.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.AccountSettingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.RemoteImmobilisationResponse

interface SettingsView {

    fun onAccountSettingsLoaded(response : AccountSettingsResponse)
    fun onAccountError(error: ErrorResponse)
    fun showProgress()
    fun hideProgress()
    fun onSuccess(response: BaseResponse)
    fun onLogoutError(error: ErrorResponse)
    fun onAccountSettingsUpdated(response: AccountSettingsResponse)
    fun onDisableError(error: ErrorResponse)
    fun onRemoteError(error: ErrorResponse)
    fun onImmobilisationStatus(response: RemoteImmobilisationResponse)
}
