/*
 * Declares the outcomes a guest code flow delivers to its listener: a generic base response, an
 * error dialog, a received code, cancellation or failure.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.GuestCodeResponse

/**
 * Interface for getting guest code
 */
interface GuestCodeListener {
    fun onBaseResponse(response: BaseResponse)
    /**
     * Both error hooks take a nullable error, so handlers need a fallback when no detail arrives.
     */
    fun onErrorDialog(error: ErrorResponse?)
    fun onGuestCodeReceived(response: GuestCodeResponse)
    fun onGuestCodeCancel()
    fun onGuestCodeFailure(error: ErrorResponse?)
}
