/*
 * Wraps one Geofence under the GEOFENCE key; null until assigned.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence

import com.google.gson.annotations.SerializedName

class CreateGeofenceRequest {
    @SerializedName("GEOFENCE")
    var geofence: Geofence? = null
}
