package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile_details

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.resubscription.request.DownloadInvoiceRequest
import com.dalrafen.suzukiconnect_generation_2.data.resubscription.response.DownloadInvoiceResponse

/**
 * Coroutine job for downloading an invoice
 *
 * @property viewModel            Reference to view model invoking this job
 * @property vin                  Vehicle identification number of the invoice
 * @property invoiceNumber        Number of the invoice to download
 *
 * @constructor Create Download invoice coroutine
 */
class DownloadInvoiceCoroutine(
        private val viewModel : ProfileDetailsViewModel,
        private val vin: String?,
        private val invoiceNumber: String?
){

    /**  Code of the coroutine to be called from ViewModel class  */
    suspend operator fun invoke() {
        // With no contract id no request is sent and the result stays null; the id itself is not
        // placed in the request.
        val result = viewModel.contractId?.let {
            val downloadInvoiceRequest = DownloadInvoiceRequest(vin, invoiceNumber)
                // Kotlin's toString on a null String yields the text "null", so these fields are
                // never null.
                downloadInvoiceRequest.vin = vin.toString()
                downloadInvoiceRequest.invoiceNumber = invoiceNumber.toString()
                viewModel.repository.downloadInvoice(downloadInvoiceRequest)
        }

        Log.d(viewModel.tag, "downloadInvoice : result : $result")

        val callbacks = viewModel.callbacks

        when(result){
            is ErrorResponse -> {
                // The loader is hidden for every error response, even for code 111035, which is
                // not forwarded.
                callbacks?.hideLoader()
                val responseCodeBadReq = result.error[0].responseCode
                if (responseCodeBadReq != 111035) callbacks?.onVehicleError(result)
            }
            is DownloadInvoiceResponse -> {
                callbacks?.let {
                    Log.d(viewModel.tag, "DownlaodInvoice Response : callback not null")
                    it.hideLoader()
                    it.onInvoiceDownloaded(result)
                }
            }
            // A null result, including the missing contract id case, hides no loader and calls no
            // callback.
            null -> {}
            else -> {
                val response = result as ErrorResponse
                val responseCodeBadReq = response.error[0].responseCode
                // In this branch the loader is hidden only when the code is not 111035.
                if (responseCodeBadReq != 111035) {
                    callbacks?.let {
                        it.hideLoader()
                        it.onVehicleError(response)
                    }
                }
            }
        }
    }
}
