/*
 * Turns a favorite parking plus a booking date, time and amount into a ParkingDetailsRequest_V2,
 * fetches it through the repository's getParkingDetailsV2Data and reports the outcome to the view.
 * A ParkingDetailsResponseV2 goes to onDetailsLoaded and an ErrorResponse goes to onDetailsFailed,
 * unless the first error's code is 111035. Either callback is followed by showLoading, and any
 * other result type produces no callback. The instance is built per call by
 * BookingWindowViewModel.fetchBookingDetails and invoked once.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsRequest_V2
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsResponseV2
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import java.math.BigInteger

class ParkingDetailsCoroutine constructor(
    private val viewModel: BookingWindowViewModel,
    val favoriteParking: ParkingFavoritesResponse.FavoriteParkings,
    val bookingDate: String?,
    val bookingTime: String?,
    val amount: BigInteger
) {
    suspend operator fun invoke() {
        // The favorite's own coordinates fill both the from and the to fields. serviceId is fixed
        // at 1, and the caller's amount is passed through unchanged as maxDeductionAmount.
        val request = ParkingDetailsRequest_V2(
            fromLatitude = favoriteParking.address?.latitude.toString(),
            fromLongitude = favoriteParking.address?.longitude?.toString(),
            fromDate = bookingDate,
            fromTime = bookingTime,
            parkingId = favoriteParking.parkingIdNumber,
            parking_name = favoriteParking.name,
            toLatitude = favoriteParking.address?.latitude?.toString(),
            toLongitude = favoriteParking.address?.longitude?.toString(),
            aggregatorParkingId = favoriteParking.aggregatorName,
            serviceId = 1,
            maxDeductionAmount = amount
        )

        val responseData = viewModel.bookingWindowRepository.getParkingDetailsV2Data(
            request
        )

        // The view may be null, as it is after detachment, in which case the result is dropped
        // without any callback.
        if (responseData is ParkingDetailsResponseV2) {
            viewModel.view?.apply {
                Log.d("ParkingMapPlottingViewModel", "ParkingDetailsResponse")
                onDetailsLoaded(responseData)
                showLoading()
            }
        } else if (responseData is ErrorResponse) {
            Log.d("ParkingMapPlottingViewModel", "received failure ParkingDetailsResponse")
            // Only the first error is read; an empty list throws IndexOutOfBoundsException and a
            // non-Error element fails the cast.
            val error = responseData.error[0] as ErrorResponse.Error
            // With code 111035, the error is swallowed and showLoading is not called either.
            if (error.responseCode != 111035)
                viewModel.view?.let {
                    it.onDetailsFailed(responseData)
                    it.showLoading()
                }
        }
    }
}
