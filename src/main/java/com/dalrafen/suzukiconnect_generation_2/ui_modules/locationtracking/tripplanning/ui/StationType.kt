/*
 * Sorts trip stops into three kinds; TripPoi starts as FUEL_STATION.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

enum class StationType {
    FUEL_STATION,
    OTHERS,
    CHARGING_STATION
}
