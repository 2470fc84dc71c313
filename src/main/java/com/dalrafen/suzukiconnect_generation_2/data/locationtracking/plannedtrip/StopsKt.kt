/*
 * Turns a server stop into a TripPoi, copying coordinates, title and address and deriving two
 * fields from the charging-station flag.
 */
@file:JvmName("StopsKt")

package com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.StationType
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi

/**
 * Only 1 is true, so 0, 2 or -1 all give false.
 */
fun Int.toBoolean() = this == 1

fun stopOverType(isChargingStation: Boolean) = if (isChargingStation) StationType.CHARGING_STATION else StationType.OTHERS

fun Stops.toStopOverData(): TripPoi {
    return TripPoi().apply {
        latitude = this@toStopOverData.lat
        longitude = this@toStopOverData.lon
        poiName = this@toStopOverData.title
        poiAddress = this@toStopOverData.address
        // isChargingStation 1 yields fromNav true and type CHARGING_STATION, while 0 yields false
        // and OTHERS.
        fromNav = this@toStopOverData.isChargingStation.toBoolean()
        poiType = stopOverType(this@toStopOverData.isChargingStation.toBoolean())
    }
}
