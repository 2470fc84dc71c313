/*
 * Drives the all-parking screen by launching repository calls in viewModelScope and reporting the
 * results to a BookingHistoryListener view. The bookings load and the favourite toggle both store
 * their coroutine in the single bookingJob field. Starting a favourite toggle therefore cancels
 * whatever job that field holds, including a bookings load that is still running.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.parking.viewallscreen.AllParkingRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory.BookingHistoryListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class AllParkingViewModel : BaseViewModel<BookingHistoryListener> {

    /**
     * Must be assigned before either public method runs, because allParkingGetBookingCoroutine
     * also reads it.
     */
    lateinit var allPArkingRepository: AllParkingRepository
    private var bookingJob: Job? = null

    constructor(
        preferenceManager:
        SharedPrefsManager
    ) : super() {
    }


    fun saveRemoveFavorites(actionType : Int, parkingId: String) {

        // Cancels the job currently held, so once cancellation takes effect only the newest toggle
        // reports back.
        bookingJob?.cancel()

        bookingJob = viewModelScope.launch {
            val saveRemoveFavoriteResponse = allPArkingRepository.saveRemoveFavorites(
                SaveRemoveFavoriteRequest().apply {
                    parkingIdNumber = parkingId
                    this.actionType = actionType
                }
            )
            when (saveRemoveFavoriteResponse) {
                is SaveRemoveFavoriteResponse -> {
                    view?.onFavoriteSaved(saveRemoveFavoriteResponse)


                }

                is ErrorResponse -> {
                    // Only the first error entry decides the outcome, and a null code still
                    // reaches onFavoriteError.
                    val responseCode = saveRemoveFavoriteResponse.error[0].responseCode
                    // Response code 111035 is not shown to the user
                    if (responseCode == null || responseCode != 111035) {
                        view?.onFavoriteError(saveRemoveFavoriteResponse)
                    }

                }
            }
        }
    }

    fun getAllParkingBookings() {
        // This does not cancel an earlier job; it only replaces the reference, so an earlier load
        // can still deliver its result.
        bookingJob = viewModelScope.launch { allParkingGetBookingCoroutine(this@AllParkingViewModel) }
    }
}
