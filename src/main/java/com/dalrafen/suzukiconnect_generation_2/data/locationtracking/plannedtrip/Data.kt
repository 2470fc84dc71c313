/*
 * Wraps the nullable list of planned trips read from the "trips" key.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip

import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("trips")
    var trips: List<Trips>? = null
}
