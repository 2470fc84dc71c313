/*
 * Request body that submits a star rating and free feedback text for a booking and parking id,
 * written by Gson under the given JSON keys.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.ratings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubmitParkingFeedbackRequest {

    @SerializedName("bookingNumber")
    @Expose
    var bookingNumber: String? = null

    @SerializedName("feedbackText")
    @Expose
    var feedbackText: String? = null

    @SerializedName("parkingIdNumber")
    @Expose
    var parkingIdNumber: String? = null

    @SerializedName("rating")
    @Expose
    var rating: Int? = null

}
