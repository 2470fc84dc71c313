/*
 * Declares the callbacks for the smart watch settings flow: sign-out, progress, error and success.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

interface SmartWatchSettingsCallbacks {

    fun onSignOut()

    fun showProgress()


    fun onError(error: ErrorResponse.Error)


    fun onSuccess()

}
