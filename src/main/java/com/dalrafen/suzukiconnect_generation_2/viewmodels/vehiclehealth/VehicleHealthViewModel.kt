/*
 * View model for the vehicle health screen. getVehicleHealth starts the load in viewModelScope,
 * and the coroutine fills vehicleHealthStatus, healthItems and result before notifying the
 * attached view, so the view can read these fields from its callbacks.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.vehiclehealth

import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthStatusResponse
import com.dalrafen.suzukiconnect_generation_2.repository.vehiclehealth.VehicleHealthRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.math.BigInteger

class VehicleHealthViewModel(

    val vehicleHealthRepository: VehicleHealthRepository

) : BaseViewModel<VehicleHealthView>() {
    var vehicleHealthStatus: VehicleHealthStatusResponse.Result.Data.VEHICLEHEALTHSTATUS? = null
    var healthItems: List<VehicleHealthAdapter.VehicleHealthAdapterData>? = null
    var result: VehicleHealthStatusResponse.Result? = null

    /** Fetches the health status of the vehicle; the view is told through onStatusLoaded/onError. */
    fun getVehicleHealth(vehicleId: BigInteger) {
        // Because the load runs in viewModelScope, it is cancelled when the view model is cleared,
        // and overlapping calls each write the same three fields.
        viewModelScope.launch { getVehicleHealthCoroutine(vehicleId) }
    }
}
