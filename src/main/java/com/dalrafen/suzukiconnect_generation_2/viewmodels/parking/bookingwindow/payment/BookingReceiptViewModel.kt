/*
 * Keeps a loaded booking receipt in a ViewModel so it survives configuration changes; it stays
 * null until something assigns it.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment

import androidx.lifecycle.ViewModel

import com.dalrafen.suzukiconnect_generation_2.data.parkings.bookingwindow.bookingreceipt.BookingReceiptResponse

class BookingReceiptViewModel: ViewModel() {
    var bookingReceipt : BookingReceiptResponse? = null
}
