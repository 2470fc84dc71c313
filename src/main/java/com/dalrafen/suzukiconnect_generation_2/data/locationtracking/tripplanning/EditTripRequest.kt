/*
 * Describes an existing trip, picked by trip_id, with its new name, label, endpoints and stops;
 * coordinates are sent as strings.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning

data class EditTripRequest(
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
    val end_address: String,
    val trip_id: Int
)
