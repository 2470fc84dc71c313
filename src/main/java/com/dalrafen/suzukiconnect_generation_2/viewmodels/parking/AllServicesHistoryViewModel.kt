/*
 * Drives the services booking history screen by launching repository calls in viewModelScope and
 * reporting to a BookingActionListener view. Favourite toggles and booking loads keep separate
 * jobs, so a toggle cancels only an earlier toggle and leaves a running bookings load alone.
 * servicesRepository must be assigned before either method is called, or the lateinit access
 * throws.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.services.ServicesRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen.BookingActionListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class AllServicesHistoryViewModel : BaseViewModel<BookingActionListener> {

    lateinit var servicesRepository: ServicesRepository
    private var bookingJob: Job? = null
    /**
     * Holds only the latest favourite toggle so the next call can cancel it.
     */
    private var favoriteJob: Job? = null

    constructor(
        preferenceManager:
        SharedPrefsManager
    ) : super() {
    }

    fun saveRemoveFavorites(actionType: Int, parkingId: String) {

        // Cancelling first means that a quick second tap supersedes the first request. Once
        // cancellation takes effect, the earlier toggle calls neither onFavoriteUpdated nor
        // onFavoriteError.
        favoriteJob?.cancel()

        favoriteJob = viewModelScope.launch {
            val saveRemoveFavoriteResponse = servicesRepository.saveRemoveFavorites(
                SaveRemoveFavoriteRequest().apply {
                    parkingIdNumber = parkingId
                    this.actionType = actionType
                }
            )
            // A response that is neither type is ignored without any callback.
            when (saveRemoveFavoriteResponse) {
                is SaveRemoveFavoriteResponse -> {
                    view?.onFavoriteUpdated(saveRemoveFavoriteResponse)
                }

                is ErrorResponse -> {
                    // Code 111035 is suppressed; any other code or a null code goes to
                    // onFavoriteError.
                    val responseCode = saveRemoveFavoriteResponse.error[0].responseCode
                    // Response code 111035 is not shown to the user
                    if (responseCode == null || responseCode != 111035) {
                        view?.onFavoriteError(saveRemoveFavoriteResponse)
                    }
                }
            }
        }
    }

    fun getBookings() {
        // The reference is overwritten without cancelling an earlier load, so two quick calls can
        // both deliver results to the view.
        bookingJob = viewModelScope.launch { allServicesGetBookingCoroutine(this@AllServicesHistoryViewModel) }
    }
}
