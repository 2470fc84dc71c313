/*
 * Works like allParkingGetBookingCoroutine but reads servicesRepository. A ParkingBookingsResponse
 * goes to onBookingsLoaded and an ErrorResponse goes to onBookingsError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse

internal suspend fun allServicesGetBookingCoroutine(
    viewModel: AllServicesHistoryViewModel,
) {

    val bookingsResponse = viewModel.servicesRepository.getBookings()
    when (bookingsResponse) {
        is ParkingBookingsResponse -> {
            if (null != viewModel.view) viewModel.view?.onBookingsLoaded(bookingsResponse)
        }

        is ErrorResponse -> {
            // Only the first error entry is read. Code 111035, a missing view or any other
            // response type gives no callback.
            val responseCode = bookingsResponse.error[0].responseCode
            // Response code 111035 is not shown to the user
            if ((responseCode == null || responseCode != 111035) && viewModel.view != null) {
                viewModel.view?.onBookingsError(bookingsResponse)
            }
        }
    }
}
