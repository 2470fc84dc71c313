/*
 * Carries the VIN and invoice number for an invoice download call, which Gson writes under the
 * keys VIN and InvoiceNumber.
 */
package com.dalrafen.suzukiconnect_generation_2.data.resubscription.request

import com.google.gson.annotations.SerializedName

class DownloadInvoiceRequest {
    @SerializedName("VIN")
    var vin: String?
    @SerializedName("InvoiceNumber")
    var invoiceNumber: String?

    constructor(vin: String?, invoiceNumber: String?) {
        this.vin = vin
        this.invoiceNumber = invoiceNumber
    }
}
