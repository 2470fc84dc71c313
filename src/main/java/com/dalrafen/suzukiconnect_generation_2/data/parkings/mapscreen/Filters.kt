/*
 * Nullable criteria that Gson maps to JSON keys named as the properties; all start null, unlike
 * the zero defaults of the matching FilterValidationData fields.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen

import com.google.gson.annotations.SerializedName

data class Filters(
    @SerializedName("averageRating") var averageRating: Double? = null,
    @SerializedName("charges") var charges: Int? = null,
    @SerializedName("coverage") var coverage: Int? = null,
    @SerializedName("hoursOperational") var hoursOperational: Int? = null,
    @SerializedName("onlineBooking") var onlineBooking: Int? = null
)
