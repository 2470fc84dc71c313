/*
 * Callbacks for mPIN verification: a success or error result, plus hooks for submit enabling, PIN
 * clearing and loading state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VerifyMPinResponse

interface VerifyMPinListener {
    fun onVerifyMPinSuccess(response: VerifyMPinResponse)
    fun onVerifyMPinError(errorResponse: ErrorResponse)
    fun setSubmitEnabled(enabled: Boolean)
    fun onPinCleared()
    fun onPinLoading()
}
