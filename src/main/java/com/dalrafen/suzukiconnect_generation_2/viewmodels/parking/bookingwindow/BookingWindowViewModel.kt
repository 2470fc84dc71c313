package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow

import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsResponseV2
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.parking.bookingwindow.BookingWindowRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingView
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.initiatepayment.InitiatePaymentRequest
import kotlinx.coroutines.launch

/**
 * Holds booking-window state shared by the coroutine classes, which read the repository and view
 * through it.
 */
class BookingWindowViewModel constructor(
    val preferenceManager: SharedPrefsManager
) : BaseViewModel<BookingView>() {

    /**
     * Must be assigned before any coroutine runs, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookingWindowRepository: BookingWindowRepository
    var parkingDetails: ParkingDetailsResponseV2? = null
    var previousVehicleDetails: SettingVehicleData.VehicleDetails? = null
    var vehicleDetails: SettingVehicleData.VehicleDetails? = null
    /**
     * Defaults to the first entry, index 0.
     */
    var selectedIndex =0


    fun performInitiatePaymentWebserviceCall(request: InitiatePaymentRequest) {
        viewModelScope.launch { InitiatePaymentCoroutine(this@BookingWindowViewModel, request)() }
    }
}
