/*
 * Calls initiatePayment once for a prepared request and routes the result to the view. An
 * InitiatePaymentResponse goes to onInitiatePaymentSucceeded and an ErrorResponse goes to
 * onInitiatePaymentFailed, each followed by showLoading, while any other result is ignored.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.initiatepayment.InitiatePaymentRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.initiatepayment.InitiatePaymentResponse

class InitiatePaymentCoroutine constructor(
    private val viewModel: BookingWindowViewModel,
    private val request: InitiatePaymentRequest
) {
    suspend operator fun invoke() {
        val responseData =
            viewModel.bookingWindowRepository.initiatePayment(request)
        if (responseData is InitiatePaymentResponse) {
            viewModel.view?.apply {
                onInitiatePaymentSucceeded(
                    responseData
                )
                showLoading()

            }
        } else if (responseData is ErrorResponse) {
            // Only the first error is inspected; an empty list throws IndexOutOfBoundsException
            // and a non-Error element fails the cast.
            val error = responseData.error[0] as ErrorResponse.Error
            // For code 111035, neither the failure callback nor showLoading runs.
            if (error.responseCode != 111035)
                viewModel.view?.let {
                    it.onInitiatePaymentFailed(responseData)
                    it.showLoading()
                }
        }
    }

}
