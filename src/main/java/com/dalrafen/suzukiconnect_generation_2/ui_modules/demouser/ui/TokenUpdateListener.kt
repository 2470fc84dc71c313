/*
 * Receives token refresh outcomes from DemoUserViewModel: success or error per request, plus
 * onRefreshStarted when the timer loop is cancelled.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.api.response.TokenUpdateResponse

interface TokenUpdateListener {
    fun onRefreshStarted()
    fun onTokenUpdateError(errorResponse: ErrorResponse?)
    fun onTokenUpdateSuccess(tokenUpdateResponse: TokenUpdateResponse)
}
