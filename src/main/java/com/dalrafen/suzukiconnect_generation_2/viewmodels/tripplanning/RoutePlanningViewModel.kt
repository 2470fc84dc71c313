/*
 * Holds the route planning screen's state: endpoints, chosen route, distance and stop-overs, with
 * route and alternate point lists published through LiveData. It picks a routing profile from the
 * fuel and device type, and checks the stop-overs for a fuel or charging stop.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning

import androidx.lifecycle.MutableLiveData
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.directions.models.DirectionsRoute
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.StationType
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi

class RoutePlanningViewModel : BaseViewModel<Any>() {
    var tripPlanningData: TripPlanningData? = null
    var startLatLng: LatLng? = null
    var endLatLng: LatLng? = null
    var currentLatLng: LatLng? = null
    var routeIndex: Int? = null
    var distance: Double? = null
    var fuelType: String = "PETROL"
    val routePoints = MutableLiveData<List<Point>>()
    val alternatePoints = MutableLiveData<List<Point>>()
    val pointList = arrayListOf<Point>()
    var route: DirectionsRoute? = null
    var stopOvers: List<TripPoi> = arrayListOf()
    var stopOver: TripPoi? = null
    var hasNearbyStation: Boolean? = false
    var initialLoad = true
    fun getRouteProfile(): String {
        // The match on "EV" is exact and case-sensitive; "PETROL" or any other value gives
        // "TRNPMP", while EV gives "TRNECS" only for device type "G3" and "maruti ev" otherwise,
        // even when tripPlanningData is null.
        return if (fuelType == "EV") {
            when (tripPlanningData?.deviceType) {
                "G3" -> {
                    "TRNECS"
                }

                else -> {
                    "maruti ev"
                }
            }
        } else {
            "TRNPMP"
        }
    }

    fun hasFuelOrChargingStop(): Boolean {
        // An empty list gives false; fuelType is ignored, so a charging stop counts on a petrol
        // trip too.
        return stopOvers.any { poi ->
            poi.poiType == StationType.FUEL_STATION || poi.poiType == StationType.CHARGING_STATION
        }
    }

}
