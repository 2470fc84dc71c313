/*
 * Holds one geofence record: point lists, centre and radius, label, type, active flag, and
 * notification window and days.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence

import com.evtetro.sdk.maps.geometry.LatLng
import java.math.BigInteger

/**
 * All properties are mutable, and only currentVehicleLocation has a default (null), so every other
 * value must be passed on construction.
 */
data class GeofenceData(
    var GPS: List<List<Double>>,
    var active: String,
    var c_lat: Double,
    var c_lon: Double,
    var c_radius: Int,
    var date: String,
    var geo_location: String,
    var geofence_id: BigInteger?,
    var gf_label: String,
    var gf_type: String,
    var notify_start: Int,
    var notify_end: Int,
    var time_start: String,
    var time_end: String,
    var notify_rpt: String?,
    var notify_days: ArrayList<Int>,
    var fuel_type: String?,
    var currentVehicleLocation: LatLng? = null
)
