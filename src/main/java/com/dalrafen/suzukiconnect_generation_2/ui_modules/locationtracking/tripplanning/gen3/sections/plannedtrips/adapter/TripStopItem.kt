/*
 * Models the rows of a trip's stop list: one fixed start marker, stopovers wrapping Stops data,
 * and a destination with a title and an address.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.adapter

import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.Stops

sealed class TripStopItem {
    object StartItem : TripStopItem()

    data class Destination(val title: String, val address: String) : TripStopItem()
    data class StopOvers(val data: Stops) : TripStopItem()
}
