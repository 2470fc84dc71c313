/*
 * Declares the hooks a guest code request reports through: a start signal, progress toggling, and
 * either a success response or an error.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.GuestCodeResponse

/**
 * Callback interface for guest code retrieval.
 */
interface GuestCodeCallback {
    fun showProgress(show: Boolean)
    fun onGuestCodeSuccess(response: GuestCodeResponse)
    /**
     * The error is nullable, so implementations must cope with no error detail being supplied.
     */
    fun onGuestCodeError(error: ErrorResponse?)
    fun onGuestCodeStart()
}
