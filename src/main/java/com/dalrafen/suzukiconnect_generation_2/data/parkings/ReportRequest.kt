/*
 * Gson request body for reporting a parking booking.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings

import com.google.gson.annotations.SerializedName

class ReportRequest {

    @SerializedName("orderId")
    var orderId: Int? = null

    @SerializedName("bookingId")
    var bookingId: String? = ""


    @SerializedName("email")
    var email: String? = ""

    @SerializedName("desc")
    var desc: String? = ""
}
