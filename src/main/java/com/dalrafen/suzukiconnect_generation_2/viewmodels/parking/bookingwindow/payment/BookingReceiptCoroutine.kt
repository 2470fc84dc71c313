/*
 * Fetches the booking receipt for an order through the view model's repository and passes the
 * result to the view model's listener. A receipt goes to onReceiptLoaded. An error response logs
 * an analytics event and then goes to onPaymentError. If the listener is null, neither callback
 * runs and no analytics event is logged. Any other response type matches neither branch and is
 * ignored.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment

import android.util.Log

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.BookingReceiptResponse
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

suspend fun ParkingPaymentViewModel.getParkingBookingReceipt(orderId: Int){
    val response = parkingPaymentRepository.getBookingReceipt(orderId)

    when (response) {
        is BookingReceiptResponse -> {
            listener?.let {
                Log.d("ParkingPaymentViewModel",  "getParkingBookingReceipt - BookingReceiptResponse")
                it.onReceiptLoaded(response)
            }
        }
        is ErrorResponse ->{
            Log.d("ParkingPaymentViewModel",  "Failure Response in getParkingBookingReceipt")
            // Only the first error entry's code decides whether the failure is reported.
            val errorCode = response.error[0].responseCode
            listener?.let {
                // Error code 111035 is not reported to the listener
                if (errorCode != 111035) {
                    val contractId = preferenceManager.getStringPref("contract_id", "0")
                    val map = mutableMapOf<String, String>().apply {
                        // The let leaves the contract_id key out of the analytics map when the
                        // preference call returns null.
                        contractId?.let { put("contract_id", it) }
                        put("OrderID", orderId.toString())
                    }
                    Analytics.logEvent(
                        "parking_payment_loader_navigate_to_service_screen_on_api_failure",
                        map
                    )
                    it.onPaymentError(response)
                }
            }
        }
    }
}
