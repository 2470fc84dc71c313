/*
 * A trip waypoint; toTripStops fills it from a TripPoi, using 0.0 or empty text for nulls.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning

data class Stop(
    val lat: Double,
    val lon: Double,
    val title: String,
    val address: String,
    val islowBattery: Int,
    val isChargingStation: Int
)
