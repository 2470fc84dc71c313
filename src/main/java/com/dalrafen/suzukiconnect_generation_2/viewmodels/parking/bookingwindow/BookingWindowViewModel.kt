/*
 * Holds the booking screen's state and starts its three network flows: loading parking details,
 * sending a pre-payment request and initiating payment. Each public fetch or perform method
 * launches a coroutine in viewModelScope that builds a one-shot command object and invokes it at
 * once, so the work is cancelled when the view model is cleared. The commands read
 * bookingWindowRepository and view back from this instance, so the repository must be assigned
 * before any of these methods is called. Results never return to the caller; they reach the
 * BookingView through its success and failure callbacks.
 */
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
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import java.math.BigInteger

class BookingWindowViewModel constructor(
    val preferenceManager: SharedPrefsManager
) : BaseViewModel<BookingView>() {

    /**
     * Must be set before any call below; reading it unset throws
     * UninitializedPropertyAccessException inside the launched coroutine.
     */
    lateinit var bookingWindowRepository: BookingWindowRepository
    /**
     * Mutable screen state that the methods here neither read nor write; the caller passes values
     * in explicitly.
     */
    var parkingDetails: ParkingDetailsResponseV2? = null
    var previousVehicleDetails: SettingVehicleData.VehicleDetails? = null
    var vehicleDetails: SettingVehicleData.VehicleDetails? = null
    var selectedIndex =0


    fun performInitiatePaymentWebserviceCall(request: InitiatePaymentRequest) {
        // Returns immediately, and the outcome arrives later through onInitiatePaymentSucceeded or
        // onInitiatePaymentFailed on the view.
        viewModelScope.launch { InitiatePaymentCoroutine(this@BookingWindowViewModel, request)() }
    }

    /** The contract id of the signed-in vehicle ("contract_id", 0 when none is stored). */
    fun getContractID(): BigInteger = preferenceManager.getStringPref("contract_id", "0").toBigInteger()

    /** Loads the details of [favoriteParking] for the chosen date and time. */
    fun fetchBookingDetails(
        favoriteParking: ParkingFavoritesResponse.FavoriteParkings,
        bookingDate: String?,
        bookingTime: String?,
        amount: BigInteger
    ) {
        viewModelScope.launch {
            ParkingDetailsCoroutine(this@BookingWindowViewModel, favoriteParking, bookingDate, bookingTime, amount)()
        }
    }

    /** Sends the pre-payment request for [parking] booked with [vehicleDetails]. */
    fun fetchPrePayRequest(
        parkingDetails: ParkingDetailsResponseV2?,
        bookingDate: String?,
        bookingTime: String?,
        vehicleDetails: SettingVehicleData.VehicleDetails?,
        parking: ParkingLocationResponse.Parking?,
        amount: BigInteger?
    ) {
        // A null amount is sent as BigInteger.ZERO because PrePayRequestCoroutine requires a
        // non-null value.
        viewModelScope.launch {
            PrePayRequestCoroutine(
                this@BookingWindowViewModel, parkingDetails, bookingDate, bookingTime, vehicleDetails, parking,
                amount ?: BigInteger.ZERO
            )()
        }
    }
}
