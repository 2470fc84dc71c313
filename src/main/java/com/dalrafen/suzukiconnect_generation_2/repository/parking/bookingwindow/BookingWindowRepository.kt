/*
 * Runs the parking booking flow's three calls on the token-refreshing service: parking details,
 * prepay and payment initiation. Each method unwraps its NetworkResult into the payload, the
 * exception or the error object, so callers receive a loosely typed value that they must check by
 * type. The first two methods also pass through the data of an Empty result, while initiatePayment
 * turns an Empty result into null.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.parking.bookingwindow

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.initiatepayment.InitiatePaymentRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.prepay.PrePayRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsRequest_V2
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class BookingWindowRepository(val apiRepository: TokenRefresher) {

    /**
     * This when has no else, so it compiles only because Success, Exception, NetworkError,
     * HttpServerError and Empty cover every NetworkResult; adding a subtype would break this
     * method and getPrepayRequestData.
     */
    suspend fun getParkingDetailsV2Data(request: ParkingDetailsRequest_V2) =
        when (val result = apiRepository.service.getParkingDetails(request)) {
            is NetworkResult.Success -> {
                result.data
            }

            is NetworkResult.Exception -> {
                result.exception
            }

            is NetworkResult.NetworkError -> {
                // A failed details lookup logs the first error message before the error object is
                // returned.
                Log.d("MESSAGE", "NetworkError : result : ${result.error.error[0].message}")
                result.error
            }

            is NetworkResult.HttpServerError -> {
                Log.d("MESSAGE", "HttpServerError : result : ${result.error.error[0].message}")
                result.error
            }

            is NetworkResult.Empty -> {
              result.data
            }
        }

    suspend fun getPrepayRequestData(prePayRequest: PrePayRequest) =
        when (val result = apiRepository.service.prePay(prePayRequest)) {
            is NetworkResult.Success -> {
                result.data
            }

            is NetworkResult.Exception -> {
                result.exception
            }

            is NetworkResult.NetworkError -> {
                result.error
            }

            is NetworkResult.HttpServerError -> {
                result.error
            }

            is NetworkResult.Empty -> {
                result.data
            }
        }

    /**
     * Here the else branch catches the remaining Empty case, so an empty payment response becomes
     * null instead of its data.
     */
    suspend fun initiatePayment(initiatePaymentRequest: InitiatePaymentRequest) =
        when (val result = apiRepository.service.initiatePayment(initiatePaymentRequest)) {
            is NetworkResult.Success -> {
                result.data
            }

            is NetworkResult.Exception -> {
                result.exception
            }

            is NetworkResult.NetworkError -> {
                result.error
            }

            is NetworkResult.HttpServerError -> {
                result.error
            }

            else -> null
        }

}
