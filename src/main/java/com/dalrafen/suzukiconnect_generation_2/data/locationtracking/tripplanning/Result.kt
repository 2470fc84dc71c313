/*
 * Holds the title and message returned inside a trip save response.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning

data class Result(
    val message: String,
    val title: String
)
