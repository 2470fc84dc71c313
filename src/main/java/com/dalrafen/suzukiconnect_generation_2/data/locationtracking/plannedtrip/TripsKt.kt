/*
 * Builds the trip-planning model from a saved trip, putting the end point into an ELocation, the
 * start point into flat fields and each stop through toStopOverData, with the edit flag passed in
 * by the caller.
 */
@file:JvmName("TripsKt")

package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip

import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi

fun Trips.toTripPlanData(isEditClick: Boolean): TripPlanningData {
    return TripPlanningData().apply {
        // The destination is held only in this ELocation, apart from end_title, which is also
        // copied below.
        this.eLocation = ELocation().apply {
            placeAddress = this@toTripPlanData.endAddress
            latitude = this@toTripPlanData.endLat
            longitude = this@toTripPlanData.endLong
            placeName = this@toTripPlanData.endTitle
        }
        // A null stop list yields a new empty ArrayList rather than null, and the stops keep their
        // server order.
        this.stopOverList = stops?.map {
            it.toStopOverData()
        }?.toCollection(ArrayList())?: kotlin.collections.ArrayList<TripPoi>()
        this.start_long = startLong
        this.start_lat = startLat
        this.start_title = startTitle
        this.start_address = startAddress
        this.end_title = endTitle
        this.trip_name = tripName
        this.trip_label = tripLabel
        this.trip_id = tripId
        this.fromEdit = isEditClick
    }
}
