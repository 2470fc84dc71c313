/*
 * Declares the callbacks a charging-history screen receives: a loaded history response, an error
 * response, and on/off switches for its loading and refresh indicators.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.response.ChargingHistoryResponse

interface ChargingHistoryNavigator {
    fun onHistoryLoaded(response: ChargingHistoryResponse?)
    fun onHistoryError(errorResponse: ErrorResponse?)
    fun setLoading(loading: Boolean)
    fun setRefreshing(loading: Boolean)
}
