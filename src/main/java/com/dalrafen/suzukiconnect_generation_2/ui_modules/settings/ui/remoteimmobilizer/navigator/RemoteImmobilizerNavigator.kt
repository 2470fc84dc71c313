/*
 * Declares the screen callbacks a remote immobilizer view model can invoke on its screen: a
 * response that failed or succeeded, four toggle states, retry, back navigation and showing or
 * hiding a loader.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

interface RemoteImmobilizerNavigator {

    fun onErrorResponse(error: ErrorResponse)
    fun onSuccessResponse(response: BaseResponse)

    fun onToggleActive(value: Boolean)
    fun onToggleSelected(value: Boolean)
    fun onToggleEnabled(value: Boolean)
    fun onToggleVisible(value: Boolean)
    fun onRetry()
    fun onNavigateBack()
    fun showLoader(showLoader: Boolean)
}
