/*
 * Mutable settings record; radius defaults to 250, sortBy to "distance", and each nullable
 * criterion to zero.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen

data class FilterValidationData(
    var radius: Int = 250,
    var sortBy: String = "distance",
    var averageRating: Double? = 0.0,
    var charges: Int? = 0,
    var coverage: Int? = 0,
    var hoursOperational: Int? = 0,
    var onlineBooking: Int? = 0
)
