/*
 * Fetches a vehicle's health status from the repository and turns it into state the view reads
 * afterwards. The stored status and items are cleared first, so a failed or empty load leaves no
 * stale values from an earlier call. On success, the first status entry and its adapter items are
 * stored before onStatusLoaded is called. An ErrorResponse goes to onError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.vehiclehealth

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthStatusResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthAdapter
import java.math.BigInteger

internal suspend fun VehicleHealthViewModel.getVehicleHealthCoroutine(
    vehicleId: BigInteger
) {
    vehicleHealthStatus = null
    healthItems = null
    val response = vehicleHealthRepository.vehicleHealthStatus(vehicleId)
    when (response) {

        is VehicleHealthStatusResponse -> {
            if (view != null) {
                result = response.result
                // With a null or empty status list, both fields stay null, yet onStatusLoaded is
                // still called.
                if (!response.result?.data?.vEHICLEHEALTHSTATUS.isNullOrEmpty()) {
                    vehicleHealthStatus = response.result?.data?.vEHICLEHEALTHSTATUS?.get(0)
                    healthItems = vehicleHealthStatus?.list?.map {
                        VehicleHealthAdapter.VehicleHealthAdapterData(it)
                    }
                }
                view?.onStatusLoaded(response)
            }
        }

        is ErrorResponse -> {
            if (view != null) {
                view?.onError(response)
            }
        }

        else -> {
            // response code 111035 is not shown as an error
            if (view != null && response != null && (response as ErrorResponse).error[0].responseCode != 111035) {
                view?.onError(response)
            }
        }
    }
}
