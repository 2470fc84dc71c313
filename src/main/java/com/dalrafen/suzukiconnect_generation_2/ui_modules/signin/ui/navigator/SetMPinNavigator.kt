/*
 * Defines the three outcomes of setting an MPIN: success carrying its response, an error, or
 * cancellation.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SetMPinResponse

interface SetMPinNavigator {
    fun onSetMPinSuccess(response: SetMPinResponse)
    /**
     * The error may be null.
     */
    fun onSetMPinError(error: ErrorResponse?)
    fun onSetMPinCancel()
}
