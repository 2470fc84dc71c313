/*
 * Builds a PrePayRequest from the loaded parking details, the chosen vehicle, the booking date and
 * time and the selected parking, sends it through getPrepayRequestData and reports the outcome to
 * the view. A request is built only when all five inputs are present; otherwise no network call
 * happens and the view hears nothing. A PrePayResponse goes to onPrePaySucceeded and an
 * ErrorResponse goes to onPrePayFailed unless the first error's code is 111035, with showLoading
 * after either callback.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.prepay.PrePayRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.prepay.PrePayResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsResponseV2
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import java.math.BigInteger

class PrePayRequestCoroutine constructor(
    private val viewModel: BookingWindowViewModel,
    private val parkingDetails: ParkingDetailsResponseV2?,
    private val bookingDate: String?,
    private val bookingTime: String?,
    private val vehicleDetails: SettingVehicleData.VehicleDetails?,
    private val parking: ParkingLocationResponse.Parking?,
    private val amount: BigInteger
) {
    suspend operator fun invoke() {
        val data = parkingDetails?.result?.data
        // Smart casts from these null checks let the body below use data, vehicleDetails, parking
        // and the strings as non-null.
        val request: PrePayRequest? = if (data != null &&
            vehicleDetails != null &&
            bookingDate != null &&
            bookingTime != null &&
            parking != null
        ) {
            // Null fields inside present objects are sent as empty strings or 0; for example,
            // data.tax == null becomes tax = 0 and a null VRN becomes vehicleNumber = "".
            PrePayRequest(
                parkingIdNumber = parking.parkingIdNumber ?: "",
                startDateTime = bookingDate,
                endDateTime = bookingTime,
                vehicleNumber = vehicleDetails.VRN ?: "",
                vehicleMake = vehicleDetails.brandCode ?: "",
                vehicleModel = vehicleDetails.brandCode ?: "",
                cost = data.cost ?: 0,
                tax = data.tax ?: 0,
                convenienceFee = data.convenienceFee ?: 0,
                totalPrice = data.totalCost ?: 0,
                contractId = amount,
                parkingPartner = data.aggregatorName ?: ""
            )

        } else null

        val responseData =
            if (request != null) {
                viewModel.bookingWindowRepository.getPrepayRequestData(
                    request
                )
            } else {
                // A null result matches neither branch below, so a missing input gives no callback
                // and no showLoading call.
                null
            }


        if (responseData is PrePayResponse) {
            viewModel.view?.apply {
                onPrePaySucceeded(responseData)
                showLoading()

            }
        } else if (responseData is ErrorResponse) {
            // Only the first error is checked; an empty error list throws
            // IndexOutOfBoundsException here.
            val error = responseData.error[0] as ErrorResponse.Error
            // Code 111035 suppresses both the failure callback and showLoading.
            if (error.responseCode != 111035)
                viewModel.view?.let {
                    it.onPrePayFailed(responseData)
                    it.showLoading()
                }
        }
    }

}
