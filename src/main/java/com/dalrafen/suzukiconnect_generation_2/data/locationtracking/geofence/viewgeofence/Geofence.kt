/*
 * One listed entry holds a contract id, geofence data, latestGPS values, role ids and fuel type,
 * all mutable.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence

import java.math.BigInteger

data class Geofence(
    var contract_id : BigInteger,
    var geofence_data : ArrayList<GeofenceData>,
    var latestGPS: List<Double>,
    var lut : String,
    var role_id: List<Int>,
    var fuel_type: String
)
