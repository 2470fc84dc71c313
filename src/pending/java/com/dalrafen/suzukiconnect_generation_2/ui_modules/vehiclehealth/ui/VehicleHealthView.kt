package com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthStatusResponse

/**
 * What the vehicle health view model tells its screen: the loaded status, or the error.
 */
interface VehicleHealthView {
    fun onStatusLoaded(result: VehicleHealthStatusResponse)
    fun onError(result: ErrorResponse)
}
