/*
 * Callbacks for the mPIN screen's requests, each outcome arriving through its own method, with
 * progress shown and hidden around work.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.api.response.TokenUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse

interface VerifyMPinView {
    fun showProgress()
    fun hideProgress()

    /**
     * Each failure source has its own error callback, so verify, dashboard, resend and logout
     * failures can be handled differently.
     */
    fun onVerifyError(error: ErrorResponse)

    fun onDashboardLoaded(response: DashBoardResponse)
    fun onDashboardError(error: ErrorResponse)
    fun onSecondaryError(error: ErrorResponse)

    fun onResendError(error: ErrorResponse)

    /**
     * Several callbacks share BaseResponse, so which method is called, not the payload type, tells
     * the implementer which request completed.
     */
    fun onPinSaved(response: BaseResponse)
    fun onTokenUpdated(response: TokenUpdateResponse)

    fun onLogoutError(error: ErrorResponse)

    fun onStatusResponse(response: BaseResponse)
    fun onRegisterResponse(response: BaseResponse)

    fun onResponseUpdate(response: BaseResponse)

    fun onGenericError(error: ErrorResponse)
}
