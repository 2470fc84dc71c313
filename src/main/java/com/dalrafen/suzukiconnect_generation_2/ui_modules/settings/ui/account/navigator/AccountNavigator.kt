/*
 * Callbacks that report an ErrorResponse or BaseResponse, switch loading and enabled state, and
 * signal refresh, retry and finish events to whatever implements them.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

interface AccountNavigator {

    fun onError(errorResponse: ErrorResponse)

    fun onRefresh()

    fun onFinished()

    fun setLoading(loading: Boolean)

    fun onSuccess(response: BaseResponse)

    fun onRetry()

    fun setEnabled(isEnabled: Boolean)
}
