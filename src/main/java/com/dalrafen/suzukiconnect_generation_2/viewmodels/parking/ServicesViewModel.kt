package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking

import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.services.ServicesRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ServicesListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigInteger

/**
 * Loads bookings for the services screen and forwards them to the listener.
 */
class ServicesViewModel(preferenceManager: SharedPrefsManager) :
    BaseViewModel<ServicesListener>() {

    lateinit var servicesRepository: ServicesRepository
    var vehicleDetails: SettingVehicleData.VehicleDetails? = null
    companion object {
        /**
         * Shared by every instance through the companion object, and exposed to Java as a static.
         */
        @JvmStatic
        var instanceCount = 0

        /** The tab the services screen opens on; the bottom navigation resets it to the first. */
        @JvmStatic
        var selectedPosition = 0
    }
    var job: Job? = null

    fun getBooking() {
        viewModelScope.launch {
            when (val response = servicesRepository.getBookings()) {

                is ParkingBookingsResponse -> {
                    getViewInterface()?.let {
                        it.onBookingsLoaded(response)
                    }
                }

                is ErrorResponse -> {
                    // Error code 111035 is suppressed; every other error goes to the view. Assumes
                    // error[0] exists.
                    if (response.error[0].responseCode != 111035) {
                        getViewInterface()?.onError(response)
                    }
                }

            }
        }
    }

    /**
     * Reloads the bookings, whose answer carries the vehicle list, after the vehicle of
     * [contractId] was chosen; the call itself takes no contract id.
     */
    fun fetchRefreshedVehicleList(contractId: BigInteger) {
        getBooking()
    }
}
