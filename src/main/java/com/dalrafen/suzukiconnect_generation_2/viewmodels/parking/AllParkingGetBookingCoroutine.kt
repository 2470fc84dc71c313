/*
 * Loads parking bookings for AllParkingViewModel and passes them to its view, either through
 * onBookingsLoaded or through onBookingsError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse

internal suspend fun allParkingGetBookingCoroutine(
    viewModel: AllParkingViewModel
) {

    val bookingsResponse = viewModel.allPArkingRepository.getBookings()
    when (bookingsResponse) {
        is ParkingBookingsResponse -> {
            if (null != viewModel.view) {
                Log.d("devvvTest", "Sending success reponse")
                viewModel.view?.onBookingsLoaded(bookingsResponse)
            }
        }

        is ErrorResponse -> {
            // Only the first error entry is read. Code 111035 or a missing view gives no callback,
            // and any other response type is dropped.
            val responseCode = bookingsResponse.error[0].responseCode
            // Response code 111035 is not shown to the user
            if ((responseCode == null || responseCode != 111035) && viewModel.view != null) {
                viewModel.view?.onBookingsError(bookingsResponse)
            }
        }
    }
}
