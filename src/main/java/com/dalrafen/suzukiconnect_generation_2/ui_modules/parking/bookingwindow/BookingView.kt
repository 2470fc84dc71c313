package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.initiatepayment.InitiatePaymentResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.prepay.PrePayResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.detailscreen.ParkingDetailsResponseV2

/**
 * Callbacks the booking presenter uses to report parking details, booking confirmation, pre-pay
 * and payment initiation results back to the screen.
 */
interface BookingView {
    fun onDetailsLoaded(response: ParkingDetailsResponseV2)

    fun onDetailsFailed(errorResponse: ErrorResponse)

    /**
     * Carries the chosen booking window: its dates and times, the text that shows it, and whether
     * the times were reset to their defaults before applying.
     */
    fun onBookingConfirmed(
        fromDate: String,
        toDate: String,
        startTime: String,
        endTime: String,
        dateTime: String,
        isReset: Boolean
    )

    fun onPrePaySucceeded(response: PrePayResponse)

    fun onPrePayFailed(response: ErrorResponse)

    fun onInitiatePaymentSucceeded(response: InitiatePaymentResponse)

    fun onInitiatePaymentFailed(response: ErrorResponse)

    /**
     * showLoading and hideLoading are expected to be called in pairs around each request.
     */
    fun showLoading()

    fun hideLoading()
}
