/*
 * Plain location value; longitude comes before latitude in the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.util.location

data class LocationModel(
    val longitude: Double,
    val latitude: Double
)
