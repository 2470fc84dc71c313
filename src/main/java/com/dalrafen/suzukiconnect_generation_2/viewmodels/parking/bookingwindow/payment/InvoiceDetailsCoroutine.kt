/*
 * Loads invoice details for a receipt id and passes them to the listener's onInvoiceLoaded. An
 * error response goes to onBookingError instead. Unlike the booking receipt path, errors here log
 * no analytics event, and a null listener simply drops the result.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.InvoiceDetailResponse

suspend fun ParkingPaymentViewModel.getInvoiceDetails(receiptId: String) {
    val response = parkingPaymentRepository.getInvoiceDetails(receiptId)

    when (response) {
        is InvoiceDetailResponse -> {
            listener?.onInvoiceLoaded(response)
        }
        is ErrorResponse ->{
            // Only the first error entry is checked.
            val errorCode = response.error[0].responseCode
            // Error code 111035 is not reported to the listener
            if(errorCode != 111035) {
               listener?.onBookingError(response)
            }
        }
    }
}
