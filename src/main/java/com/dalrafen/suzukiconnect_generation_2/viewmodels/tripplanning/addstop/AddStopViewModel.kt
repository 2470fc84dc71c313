package com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.addstop

import androidx.lifecycle.MutableLiveData
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.StationType
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi

/**
 * Holds the state for adding a stop to a planned trip; every field is mutable and starts empty,
 * except fuelType, which starts as "PETROL".
 */
class AddStopViewModel : BaseViewModel<Any>() {

    var tripPlanningData: TripPlanningData? = null
    var currentLocation: LatLng? = null
    var destinationLocation: LatLng? = null
    var stopIndex: Int? = null
    var selectedStop: TripPoi? = null
    val pointsLiveData = MutableLiveData<List<Point>>()
    val routePointsLiveData = MutableLiveData<List<Point>>()
    var stopOverList = mutableListOf<TripPoi>()
    var fuelType = "PETROL"

    // Returns true if any stop is a fuel or charging station
    fun hasFuelOrChargingStop(): Boolean {
        // Returns false for an empty stop list. Only the FUEL_STATION and CHARGING_STATION types
        // count; OTHERS stops never do.
        return stopOverList.any {
            it.poiType == StationType.FUEL_STATION || it.poiType == StationType.CHARGING_STATION
        }
    }

    companion object {
        // Classifies the type of station based on the place name
        fun classifyStation(geoCode: ELocation): StationType {
            // Branches are checked in order with a case-insensitive substring match. A name
            // containing "Petrol Pump" maps to FUEL_STATION and one containing "Charging Station"
            // maps to CHARGING_STATION; any other name maps to OTHERS.
            return when {
                geoCode.placeName.contains("Petrol Pump", ignoreCase = true) -> StationType.FUEL_STATION
                geoCode.placeName.contains("Charging Station", ignoreCase = true) -> StationType.CHARGING_STATION
                else -> StationType.OTHERS
            }
        }
    }
}
