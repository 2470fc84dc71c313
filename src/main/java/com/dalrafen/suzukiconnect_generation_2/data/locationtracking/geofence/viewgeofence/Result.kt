/*
 * Groups a Data payload with a message and title, all mutable and non-null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence

data class Result(
    var data: Data,
    var message: String,
    var title: String
)
