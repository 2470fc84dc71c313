package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi

/**
 * Maps true to 1 and false to 0 for the integer flags in Stop.
 */
fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}

// The count goes into islowBattery and the nav flag into isChargingStation, as the stop API expects.
fun TripPoi.toTripStops(count: Int): Stop {
    // Missing coordinates become 0.0 and missing name or address become empty strings.
    return Stop(
        lat = latitude ?: 0.0,
        lon = longitude ?: 0.0,
        title = poiName ?: "",
        address = poiAddress ?: "",
        islowBattery = count,
        isChargingStation = fromNav.toInt(),
    )
}
