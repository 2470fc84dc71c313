/*
 * Fetches a parking booking receipt by id and invoice details by reference, unwrapping each
 * NetworkResult from apiClient.service into a single untyped value. Both methods share one
 * mapping: the payload on Success, the exception object on Exception, the res body on NetworkError
 * or HttpServerError, and null for any other kind. Callers must check the runtime type of what
 * they get back.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.parking.bookingwindow.payment

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class ParkingPaymentRepository(private val apiClient: TokenRefresher   	  ) {
    suspend fun getBookingReceipt(bookingId: Int): Any? {
        val result =  apiClient.service.getBookingReceipt(bookingId)
        when (result) {
            is NetworkResult.Success ->{
                return result.data
            }
            is NetworkResult.Exception -> {
                // The exception is returned as a value, not thrown.
                return result.e
            }
            is NetworkResult.NetworkError -> {
                return result.res
            }
            is NetworkResult.HttpServerError -> {
                return result.res
            }
            else -> {
                return null
            }
        }
    }
    suspend fun getInvoiceDetails(referenceId: String?): Any? {
        val result =  apiClient.service.getInvoiceDetails(referenceId)
        when (result) {
            is NetworkResult.Success ->{
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.e
            }
            is NetworkResult.NetworkError -> {
                return result.res
            }
            is NetworkResult.HttpServerError -> {
                return result.res
            }
            else -> {
                return null
            }
        }
    }
}
