/*
 * Defines how VIN verification reports back: success with a possibly null response, an error or
 * cancellation, plus switches for the loading state and VIN input.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.VerifyVinResponse

interface VerifyVinNavigator {
    fun onVerifyVinSuccess(response: VerifyVinResponse?)
    fun onVerifyVinError(error: ErrorResponse?)
    fun onVerifyVinCancel()
    /**
     * Separate from the input switch, so the loading state and the VIN field can be toggled
     * independently.
     */
    fun setVerifyLoading(loading: Boolean)
    fun setVinInputEnabled(enabled: Boolean)
}
