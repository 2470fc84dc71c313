/*
 * Starts the invoice and booking-receipt requests in viewModelScope, so they are cancelled when
 * the view model is cleared. The work itself runs in extension functions that read this class's
 * repository, preferences and listener.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.parking.bookingwindow.payment.ParkingPaymentRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.PaymentResultListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ParkingPaymentViewModel(
    val preferenceManager: SharedPrefsManager
) : BaseViewModel<PaymentResultListener>() {
    /**
     * Must be assigned before either request launches; otherwise the extension functions throw
     * UninitializedPropertyAccessException.
     */
    lateinit var parkingPaymentRepository : ParkingPaymentRepository

    fun requestInvoice(receiptId: String) {
        viewModelScope.launch { getInvoiceDetails(receiptId) }
    }

    fun requestBookingReceipt(orderId: Int) {
        viewModelScope.launch { getParkingBookingReceipt(orderId) }
    }
}
