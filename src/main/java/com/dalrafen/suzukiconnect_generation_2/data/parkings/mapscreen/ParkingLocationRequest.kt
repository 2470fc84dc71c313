/*
 * Gson-mapped record of times, coordinates, radius, locationRequired, a BigInteger contractId and
 * nested Filters, with JSON keys named as the properties.
 */
package com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * All fields default to null except filters, which starts as an empty Filters object.
 */
data class ParkingLocationRequest(
    @SerializedName("closingTime") var closingTime: String? = null,
    @SerializedName("openingTime") var openingTime: String? = null,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null,
    @SerializedName("radius") var radius: Int? = null,
    @SerializedName("locationRequired") var locationRequired: Int? = null,
    @SerializedName("contractId") var contractId: BigInteger? = null,
    @SerializedName("filters") var filters: Filters? = Filters()
)
