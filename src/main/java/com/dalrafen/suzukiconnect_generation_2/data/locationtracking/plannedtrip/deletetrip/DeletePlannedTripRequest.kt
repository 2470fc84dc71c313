/*
 * Request body naming the trip to delete; trip_id defaults to null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.deletetrip

class DeletePlannedTripRequest(
        var trip_id: Int? = null
)
