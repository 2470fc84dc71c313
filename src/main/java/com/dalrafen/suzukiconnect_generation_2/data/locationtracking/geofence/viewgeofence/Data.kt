/*
 * Data class wrapping a single viewgeofence Geofence; equality compares that geofence.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence

data class Data (
    var geofence: Geofence
)
