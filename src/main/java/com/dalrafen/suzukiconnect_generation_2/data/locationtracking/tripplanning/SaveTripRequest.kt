/*
 * Same fields as the edit request but without trip_id, describing a new trip; stops defaults to
 * empty and may be null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning

data class SaveTripRequest(
    val stops: List<Stop>? = emptyList(),
    val trip_name: String,
    val trip_label: String,
    val start_lat: String,
    val start_long: String,
    val end_lat: String,
    val end_long: String,
    val start_title: String,
    val start_address: String,
    val end_title: String,
    val end_address: String
)
