/*
 * Declares the booking-error, receipt, invoice and payment-error callbacks that
 * ParkingPaymentFragment implements, where all four have empty bodies.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.BookingReceiptResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.InvoiceDetailResponse

interface PaymentResultListener {
    fun onBookingError(result: ErrorResponse)
    fun onReceiptLoaded(result: BookingReceiptResponse)
    fun onInvoiceLoaded(result: InvoiceDetailResponse)
    fun onPaymentError(result: ErrorResponse)
}
