package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.navigator

import com.example.example.ChargeOnResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails.ChargeNowChargingDetailsResponse

/**
 * Callbacks for the charge-now screen; charging-detail failures go to onDetailsError, others to
 * onError.
 */
interface ChargeNowNavigator {
    fun onLoadStarted()
    fun onChargingDetails(response: ChargeNowChargingDetailsResponse)
    fun onDetailsError(error: ErrorResponse)
    fun showProgress()
    fun hideProgress()
    fun onRetry()
    fun onStatusUpdate(command: ChargeOnResponse)
    fun onError(error: ErrorResponse)
}
