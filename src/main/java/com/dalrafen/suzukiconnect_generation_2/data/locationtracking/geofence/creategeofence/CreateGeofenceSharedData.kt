/*
 * Holds the vehicle's current map position and its fuel type; both start null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence

import com.evtetro.sdk.maps.geometry.LatLng

class CreateGeofenceSharedData {
    var currentVehicleLocation: LatLng? =
        null
    var vehicleFuelType: String? = null
}
